/*
 * Name, sex and a birth date and time are gathered on one screen, and the screen holds one shared
 * selection in the g_year, g_month, g_day, g_hour and g_min fields. Those fields are seeded with
 * the current moment, then changed by three sources: the calendar view's change listener, its
 * confirm button, and the 24-hour time picker. Each change redraws the date and time labels
 * through setDateTime. The indicator switches the calendar view between Gregorian and lunar
 * display. The start button checks the name, then the sex, then whether a date was chosen, before
 * sending the fields on.
 */
package com.lorverex.silence.hongsui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.lorverex.silence.R;
import com.lorverex.silence.calendar.GregorianLunarCalendarView;
import com.lorverex.silence.calendar.IndicatorView;

import java.util.Calendar;

/**
 * Collects name, sex and birth date/time, then starts NameTestDetailActivity with them as intent extras.
 */
public class NameTestPreActivity extends AppCompatActivity implements 
		View.OnClickListener, IndicatorView.OnIndicatorChangedListener {

	EditText et_name;
	RadioGroup radioGroup_sex;
	
	TextView tv_date;
	TextView tv_time;
	Button btn_start;
	
	LinearLayout ll_date_view;
	
	GregorianLunarCalendarView mGLCView;
	IndicatorView mIndicatorView;
	
	TimePicker timepicker;
	
	Context mContext;
	
	
	/**
	 * -1 means no sex chosen yet, and btn_start refuses to continue while it stays -1.
	 */
	int g_sex = -1;
	int lunarYear = 0;
	int lunarMonth;
	int lunarDay;
	
	/**
	 * These starting values are replaced in findView by the current date and time. g_month is
	 * zero-based like Calendar.MONTH, so 0 means January.
	 */
	int g_year = 1985;
	int g_month = 9;
	int g_day = 1;
	int g_hour = 10;
	int g_min = 39;
	
	/**
	 * Start checks only dateSelected, so if the time picker is never touched, the current hour and
	 * minute are sent.
	 */
	boolean dateSelected = false, timeSelected = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_name_test_pre);
		mContext = this;
		
		((ImageView)findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// findView must run after setContentView, because every lookup in it searches that layout.
		findView();
	}
	
	private void findView() {
		tv_date = findViewById(R.id.tv_date);
		tv_time = findViewById(R.id.tv_time);

		btn_start = findViewById(R.id.btn_start);
		et_name = findViewById(R.id.et_name);
		radioGroup_sex = findViewById(R.id.radioGroup_sex);	

		tv_date.setOnClickListener(this);
		tv_time.setOnClickListener(this);

		btn_start.setOnClickListener(this);
		
		radioGroup_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only the male button gives 0; any other checked id, including a third button if
				// one is added, gives 1.
				if(checkedId == R.id.radioButton_male)
					g_sex = 0;
				else
					g_sex = 1;
			}
		});
		
		ll_date_view = findViewById(R.id.ll_date_view);
		
		// date
		mGLCView = findViewById(R.id.calendar_view);
		mGLCView.init();

		mIndicatorView = findViewById(R.id.indicator_view);
		mIndicatorView.setOnIndicatorChangedListener(this);

		((Button)findViewById(R.id.button_date_sel)).setOnClickListener(this);
		
		// Seeding from the current moment means the labels and extras have a valid time even
		// before the picker is used.
		Calendar c = Calendar.getInstance();
		g_year = c.get(Calendar.YEAR);
		g_month = c.get(Calendar.MONTH);
		g_day = c.get(Calendar.DAY_OF_MONTH);
		g_hour = c.get(Calendar.HOUR_OF_DAY);
		g_min = c.get(Calendar.MINUTE);

		mGLCView.setOnDateChangedListener(new GregorianLunarCalendarView.OnDateChangedListener() {

			@Override
			public void onDateChanged(GregorianLunarCalendarView.CalendarData date) {
				// Scrolling the calendar counts as choosing a date, so dateSelected becomes true
				// without pressing the confirm button.
				Calendar c = date.getCalendar();
				// lunar year / month / day fields of the calendar view's calendar
				lunarYear = c.get(GregorianLunarCalendarView.LUNAR_YEAR);
				lunarMonth = c.get(GregorianLunarCalendarView.LUNAR_MONTH);
				lunarDay = c.get(GregorianLunarCalendarView.LUNAR_DAY);
				g_year = c.get(Calendar.YEAR);
				g_month = c.get(Calendar.MONTH);
				g_day = c.get(Calendar.DAY_OF_MONTH);
				dateSelected = true;
				setDateTime(g_year, g_month, g_day, g_hour, g_min);
			}
			
		});
		
		timepicker = findViewById(R.id.timepicker);
		timepicker.setIs24HourView(true);
		timepicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
				// With the 24-hour view set, the hour read here runs 0 to 23.
				g_hour = timepicker.getCurrentHour();
				g_min = timepicker.getCurrentMinute();
				timeSelected = true;
				setDateTime(g_year, g_month, g_day, g_hour, g_min);
			}
		});
	}
	
	/**
	 * Month is stored zero-based and shown one-based. For example, 2020, 0, 5, 9, 7 displays as
	 * 2020年01月05日 and 09时07分.
	 */
	private void setDateTime(int year, int month, int day, int hour, int min) {
		tv_date.setText(year + "年" + String.format("%02d", (month+1)) + "月" + String.format("%02d", day) + "日");
		tv_time.setText(String.format("%02d", hour) + "时" + String.format("%02d", min) + "分");
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id) {
		case R.id.tv_date:
			// Tapping the date label toggles the picker panel open or closed.
			if(ll_date_view.getVisibility()==View.VISIBLE) {
				ll_date_view.setVisibility(View.GONE);
			}
			else {
				ll_date_view.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.button_date_sel:
			dateSelected = true;
			// Reading the view's current data directly means the confirm button works even if no
			// change event has fired yet.
			Calendar calendar = mGLCView.getCalendarData().getCalendar();
			g_year = calendar.get(Calendar.YEAR);
			g_month = calendar.get(Calendar.MONTH);
			g_day = calendar.get(Calendar.DAY_OF_MONTH);
			setDateTime(g_year, g_month, g_day, g_hour, g_min);
			ll_date_view.setVisibility(View.GONE);
			break;
		case R.id.btn_start:
			String name = et_name.getText().toString();
			// Names must be 2 to 5 characters long. An empty field has length 0 and fails here,
			// and so does a six-character name.
			if(name == "" || name == null || name.length() < 2 || name.length() > 5) {
				Toast.makeText(mContext, "请输入正确的名字", Toast.LENGTH_SHORT).show();
				return;
			}
			
			if(g_sex == -1) {
				Toast.makeText(mContext, "请选择性别", Toast.LENGTH_SHORT).show();
				return;
			}
			
			if(!dateSelected) {
				Toast.makeText(mContext, "请选择日期", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// The extras carry the Gregorian date with a zero-based month and a 0–23 hour. The
			// lunar fields are not included.
			Intent intent = new Intent();
			intent.setClass(mContext, NameTestDetailActivity.class);
			intent.putExtra("name", name);
			intent.putExtra("sex", g_sex);
			intent.putExtra("year", g_year);
			intent.putExtra("month", g_month);
			intent.putExtra("day", g_day);
			intent.putExtra("hour", g_hour);
			intent.putExtra("min", g_min);
			startActivity(intent);
			
			break;
		}
	}
	
	private void hideSoftInputFromWindow() {
        // peekDecorView returns null before the window's decor exists, and in that case there is
        // no token to hide the keyboard from.
        View view = getWindow().peekDecorView();
        if (view != null)
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // 隐藏键盘
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

	@Override
	public void onIndicatorChanged(int oldIndex, int newIndex) {
		// Index 0 selects Gregorian display and 1 selects lunar; any other index changes nothing.
		if (newIndex == 0) {
			toGregorianMode();
		} else if (newIndex == 1) {
			toLunarMode();
		}
	}
	
	private void toGregorianMode() {
		mGLCView.toGregorianMode();
	}

	private void toLunarMode() {
		mGLCView.toLunarMode();
	}
	
}
