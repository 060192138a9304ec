/*
 * Builds a four-pillar and flying-star chart for an entered date and time. The entered clock time
 * (the g_ fields) comes from the current time, the time picker or the calendar view.
 * setDistanceTime turns it into true solar time (the gr_ fields) by adding a manual or GPS-derived
 * offset from the 120° meridian plus RealSunTime's correction. startPai then asks SiTioRule for
 * the four stem-branch pairs, derives the twenty-year period and redraws the period grid and each
 * ticked star grid. startPai reads gr_year, so setDistanceTime runs before it at every call site,
 * and the year, month, day and hour star methods read the siTioInts, star_year and date8 that
 * startPai leaves behind.
 */
package com.lorverex.silence.hongsui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.lorverex.silence.R;
import com.lorverex.silence.calendar.GregorianLunarCalendarView;
import com.lorverex.silence.calendar.IndicatorView;
import com.lorverex.silence.utils.GPSManager;
import com.lorverex.silence.utils.RealSunTime;
import com.lorverex.silence.utils.SiTioRule;
import com.lorverex.silence.utils.SolarTermCal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The activity is its own click listener for every clickable view and its own listener for the
 * Gregorian/lunar indicator, so onClick and onIndicatorChanged dispatch by view id and by index.
 */
public class TsupehActivity extends AppCompatActivity implements View.OnClickListener, IndicatorView.OnIndicatorChangedListener{

	GregorianLunarCalendarView mGLCView;
	Context mContext;
	TimePicker timepicker;
	CheckBox cb_ni, cb_month, cb_day, cb_hour;
	TextView tv_zi_th0, tv_zi_th1, tv_zi_th2, tv_zi_th3, tv_zi_th5,tv_zi_th6, tv_zi_th7, tv_zi_th8;
	TextView tv_un0,tv_un1,tv_un2,tv_un3,tv_un4,tv_un5,tv_un6,tv_un7,tv_un8;
	TextView tv_month0,tv_month1,tv_month2,tv_month3,tv_month4,tv_month5,tv_month6,tv_month7,tv_month8;
	TextView tv_day0,tv_day1,tv_day2,tv_day3,tv_day4,tv_day5,tv_day6,tv_day7,tv_day8;
	TextView tv_hour0,tv_hour1,tv_hour2,tv_hour3,tv_hour4,tv_hour5,tv_hour6,tv_hour7,tv_hour8;
	TextView tv_ni0,tv_ni1,tv_ni2,tv_ni3,tv_ni4,tv_ni5,tv_ni6,tv_ni7,tv_ni8;
	TextView tv_analyze, tv_date, tv_time, tv_da_yun, tv_stem_bran, tv_time_distance;
	TextView tv_china_calendar;
	LinearLayout ll_date_view;
	
	/**
	 * Indexed by the stem values (0..9) in siTioInts column 0.
	 */
	public final String[] STEM_STRINGS = new String[]{  
	        "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"
			};  
	/**
	 * Indexed by the branch values (0..11) in siTioInts column 1, with 子 at 0, which the star_year
	 * and star methods rely on.
	 */
	public final String[] BRAN_STRINGS = new String[]{  
	        "子", "丑", "寅", "卯", "辰", "巳",  "午", "未", "申", "酉", "戌", "亥" };
	/**
	 * Maps a digit to its Chinese numeral for the period grid; the period stars stay in 1..9, so
	 * "〇" is not reached there.
	 */
	private static final String[] HANNUMBER_STRINGS = new String[] {
		"〇", "一", "二", "三", "四", "五", "六", "七", "八", "九"
		};
	/**
	 * Indexed by dua_un, which startPai computes as a twenty-year count from 1864, so only indices
	 * 0..8 exist.
	 */
	private static final String[] duaUnArray = new String[] {
		"一运(1864-1883)", 
		"二运(1884-1903)", 
		"三运(1904-1923)",
		"四运(1924-1943)", 
		"五运(1944-1963)", 
		"六运(1964-1983)", 
		"七运(1984-2003)", 
		"八运(2004-2023)", 
		"九运(2024-2043)"
		};
	/**
	 * Index into duaUnArray; the period star passed to getSunFly is this value plus one.
	 */
	int dua_un = 0;
	/**
	 * The year of the period and year stars. It begins at 立春, as the year pillar's does.
	 */
	int star_year = 2015;
	/**
	 * date8 is the entered clock time, without offset, parsed with 59 seconds by startPai and read
	 * by the day and hour star methods. gAirDate is written by getTSupehAir.
	 */
	Date date8, gAirDate;
	/**
	 * g_ values are the entered clock time, with a zero-based month as java.util.Calendar gives
	 * it. gr_ values are that time moved to true solar time by setDistanceTime.
	 */
	int g_year = 2015, g_month = 5, g_day = 5, g_hour=0, g_min=39, 
			gr_year = 2015, gr_month = 5, gr_day = 1, gr_hour=0, gr_min=0;
	int lunarYear, lunarMonth, lunarDay;
	/**
	 * Sign and size of the offset from the 120° meridian. They are set by the offset dialog or by
	 * the longitude, and read as fields by both setDistanceTime and startPai.
	 */
	boolean isDistancePlusFlag = false;
	int distanceHour = 0, distanceMin = 0;
	SharedPreferences sp;
	/**
	 * Checkbox bitmask as last read from preferences in startPai; back compares against it to
	 * decide whether to write.
	 */
	int checkboxs = 0;
	/**
	 * Rows are year, month, day and hour pillars; column 0 is a stem index, column 1 a branch
	 * index. Set by startPai and read by every star method, so those methods need startPai to have
	 * run first.
	 */
	int[][] siTioInts;
	/**
	 * Base order of the year and period lists. Its index order matches the view order used by
	 * setNiText and setUnPuaNText, not the ascending order the month, day and hour grids use.
	 */
	private static final int[] unBaseStarList = {1, 8, 3, 4, 9, 2, 7, 6, 5};
	/**
	 * Static, so they are shared by every instance of this activity. unNowStarList is replaced by
	 * each startPai call, while liuNiList is overwritten in place by setNiStars.
	 */
	private static int[] unNowStarList = {1, 8, 3, 4, 9, 2, 7, 6, 5};
	private static int[] liuNiList = {1, 8, 3, 4, 9, 2, 7, 6, 5};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tsupeh);
		mContext = this;
		
		findView();
		// Ticking a box draws its grid from the current siTioInts, and unticking blanks it. These
		// listeners also fire when startPai checks an unchecked box, which redraws that grid a
		// second time.
		cb_ni.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked) {
					setNiStars();
				}else {
					clearNiText();
				}
			}
		});
		cb_month.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked) {
					setMonthStars();
				}else {
					clearMonthText();
				}
			}
		});
		cb_day.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if(isChecked) {
					setDayStars();
				}else {
					clearDayText();
				}
			}
		});
		cb_hour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked) {
					setHourStars();
				}else {
					clearHourText();
				}
			}
		});
		
		ImageView back = findViewById(R.id.back);
		Button start = findViewById(R.id.btn_start_pai); 
		back.setOnClickListener(this);
		start.setOnClickListener(this);
		
		// Starts from the current local time; Calendar.MONTH is zero-based, so g_month is too.
		Calendar c = Calendar.getInstance();
		g_year = c.get(Calendar.YEAR);
		g_month = c.get(Calendar.MONTH);
		g_day = c.get(Calendar.DAY_OF_MONTH);
		g_hour = c.get(Calendar.HOUR_OF_DAY);
		g_min = c.get(Calendar.MINUTE);
		// Computes gr_year before startPai needs it for star_year.
		setDistanceTime(isDistancePlusFlag, distanceHour, distanceMin);
		setDateTime(g_year, g_month, g_day, g_hour, g_min);
		
		startPai();
	}
	/*查找页面组件和设置监听*/
	private void findView(){
		tv_un0 = findViewById(R.id.tv_un0);
		tv_un1 = findViewById(R.id.tv_un1);
		tv_un2 = findViewById(R.id.tv_un2);
		tv_un3 = findViewById(R.id.tv_un3);
		tv_un4 = findViewById(R.id.tv_un4);
		tv_un5 = findViewById(R.id.tv_un5);
		tv_un6 = findViewById(R.id.tv_un6);
		tv_un7 = findViewById(R.id.tv_un7);
		tv_un8 = findViewById(R.id.tv_un8);
		
		tv_month0 = findViewById(R.id.tv_month0);
		tv_month1 = findViewById(R.id.tv_month1);
		tv_month2 = findViewById(R.id.tv_month2);
		tv_month3 = findViewById(R.id.tv_month3);
		tv_month4 = findViewById(R.id.tv_month4);
		tv_month5 = findViewById(R.id.tv_month5);
		tv_month6 = findViewById(R.id.tv_month6);
		tv_month7 = findViewById(R.id.tv_month7);
		tv_month8 = findViewById(R.id.tv_month8);
		
		tv_day0 = findViewById(R.id.tv_day0);
		tv_day1 = findViewById(R.id.tv_day1);
		tv_day2 = findViewById(R.id.tv_day2);
		tv_day3 = findViewById(R.id.tv_day3);
		tv_day4 = findViewById(R.id.tv_day4);
		tv_day5 = findViewById(R.id.tv_day5);
		tv_day6 = findViewById(R.id.tv_day6);
		tv_day7 = findViewById(R.id.tv_day7);
		tv_day8 = findViewById(R.id.tv_day8);
		
		tv_hour0 = findViewById(R.id.tv_hour0);
		tv_hour1 = findViewById(R.id.tv_hour1);
		tv_hour2 = findViewById(R.id.tv_hour2);
		tv_hour3 = findViewById(R.id.tv_hour3);
		tv_hour4 = findViewById(R.id.tv_hour4);
		tv_hour5 = findViewById(R.id.tv_hour5);
		tv_hour6 = findViewById(R.id.tv_hour6);
		tv_hour7 = findViewById(R.id.tv_hour7);
		tv_hour8 = findViewById(R.id.tv_hour8);
		
		tv_zi_th0 = findViewById(R.id.tv_zi_th0);
		tv_zi_th1 = findViewById(R.id.tv_zi_th1);
		tv_zi_th2 = findViewById(R.id.tv_zi_th2);
		tv_zi_th3 = findViewById(R.id.tv_zi_th3);
		tv_zi_th5 = findViewById(R.id.tv_zi_th5);
		tv_zi_th6 = findViewById(R.id.tv_zi_th6);
		tv_zi_th7 = findViewById(R.id.tv_zi_th7);
		tv_zi_th8 = findViewById(R.id.tv_zi_th8);
		
		tv_ni0 = findViewById(R.id.tv_ni0);
		tv_ni1 = findViewById(R.id.tv_ni1);
		tv_ni2 = findViewById(R.id.tv_ni2);
		tv_ni3 = findViewById(R.id.tv_ni3);
		tv_ni4 = findViewById(R.id.tv_ni4);
		tv_ni5 = findViewById(R.id.tv_ni5);
		tv_ni6 = findViewById(R.id.tv_ni6);
		tv_ni7 = findViewById(R.id.tv_ni7);
		tv_ni8 = findViewById(R.id.tv_ni8);
		
		
		cb_ni = findViewById(R.id.cb_ni);
		cb_month = findViewById(R.id.cb_month);
		cb_day = findViewById(R.id.cb_day);
		cb_hour = findViewById(R.id.cb_hour);
		
		tv_analyze = findViewById(R.id.tv_analyze);
		tv_date = findViewById(R.id.tv_date);
		tv_time = findViewById(R.id.tv_time);
		Button btn_gps = findViewById(R.id.btn_gps);
		tv_da_yun = findViewById(R.id.tv_da_yun);
		tv_time_distance = findViewById(R.id.tv_time_distance);
		tv_date.setOnClickListener(this);
		tv_time.setOnClickListener(this);
		btn_gps.setOnClickListener(this);
		tv_time_distance.setOnClickListener(this);
		
		tv_stem_bran = findViewById(R.id.tv_stem_bran);
		
		timepicker = findViewById(R.id.timepicker);
        timepicker.setIs24HourView(true);
        // Only the entered time and its label change here; the chart waits for the start button or
        // the date confirm button.
        timepicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			
			@Override
			public void onTimeChanged(TimePicker timePicker, int hour, int minute) {
				g_hour = timepicker.getCurrentHour();
				g_min = timepicker.getCurrentMinute();
				setDateTime(g_year, g_month, g_day, g_hour, g_min);
			}
		});
        
        tv_china_calendar = findViewById(R.id.tv_china_calendar);
        
        ll_date_view = findViewById(R.id.ll_date_view);
        Button btn_date_sel= findViewById(R.id.button_date_sel);
        btn_date_sel.setOnClickListener(this);
        
        mGLCView = findViewById(R.id.calendar_view);
        mGLCView.init();
        
        // Scrolling the calendar only updates the entered date and its label. The lunar fields are
        // stored, while startPai and the true solar time read only the g_ values.
        mGLCView.setOnDateChangedListener(new GregorianLunarCalendarView.OnDateChangedListener() {
			
			@Override
			public void onDateChanged(GregorianLunarCalendarView.CalendarData calendarData) {
				Calendar lunarCalendar = calendarData.getCalendar();
				lunarYear = lunarCalendar.get(GregorianLunarCalendarView.LUNAR_YEAR);
				lunarMonth = lunarCalendar.get(GregorianLunarCalendarView.LUNAR_MONTH);
				lunarDay = lunarCalendar.get(GregorianLunarCalendarView.LUNAR_DAY);
				g_year = lunarCalendar.get(Calendar.YEAR);
				g_month = lunarCalendar.get(Calendar.MONTH);
				g_day = lunarCalendar.get(Calendar.DAY_OF_MONTH);
				setDateTime(g_year, g_month, g_day, g_hour, g_min);
			}
		});
        
        IndicatorView indicatorView = findViewById(R.id.indicator_view);
        indicatorView.setOnIndicatorChangedListener(this);
	}
	
	private void setDateTime(int year, int month, int day, int hour, int min){
		// Adds 1 to the zero-based month for display. Example: 2015, 4, 5 shows "2015年05月05日".
		String dateStr = year + "年" + String.format("%02d", month+1)  + "月" + String.format("%02d", day)  +"日";
		tv_date.setText(dateStr);
		String timeStr = String.format("%02d", hour) +"时" + String.format("%02d", min) +"分";
		tv_time.setText(timeStr);
	}
	
	/**
	 * The label is built from the arguments, while the minute total is built from the fields.
	 * Every caller passes the fields themselves, so the two agree.
	 */
	private void setDistanceTime(boolean isPlusFlag, int distanceH, int distanceM){
		String plusStr = isPlusFlag?" + ":" - ";
		String distanceStr = plusStr + String.format("%02d", distanceH) + "时" + String.format("%02d", distanceM) + "分";
		tv_time_distance.setText(distanceStr);
		
		// A minus offset becomes negative minutes. Example: " - 01时30分" gives -90.
		int distanceAllMin = distanceHour*60 + distanceMin;
		if(!isDistancePlusFlag) {
			distanceAllMin = distanceAllMin * (-1);
		}
		
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
		  
		try {
			// The month is shifted back to one-based for the pattern; the numbers are not
			// zero-padded, which SimpleDateFormat's parsing accepts.
			Date date = sdf.parse( g_year + "-" + (g_month + 1) + "-" + g_day + " " + g_hour + ":" + g_min);
			
			int realSunTime = (int) RealSunTime.getRealSunTime(g_month+1, g_day);
			// Offset and correction are whole minutes, so they are multiplied by 60000 to get
			// milliseconds. Example: -90 plus a correction of 3 gives -87, moving 12:00 to 10:33,
			// possibly across midnight into another day.
			Date gDateSi = new Date(date.getTime()+(distanceAllMin+realSunTime)*60*1000);
			Calendar c = Calendar.getInstance();
		    c.setTime(gDateSi);
		    
		    gr_year = c.get(Calendar.YEAR);
			gr_month = c.get(Calendar.MONTH);
			gr_day = c.get(Calendar.DAY_OF_MONTH);
			// These values feed star_year in startPai, so a day or year change caused by the
			// offset carries into the period and year stars.
			gr_hour = c.get(Calendar.HOUR_OF_DAY);
			gr_min = c.get(Calendar.MINUTE);
			//使用中式时间格式描述真太阳时时间
			TextView tv_real_time = findViewById(R.id.realTime);
			tv_real_time.setText(gr_year + "年" +(gr_month+1) + "月" + gr_day + "日" + gr_hour + "时" + gr_min + "分");
		} catch (ParseException e) {
		}
	}
	/**
	 * 重置年飞星盘
	 */
	private void clearNiText(){
		tv_ni0.setText("");
		tv_ni1.setText("");
		tv_ni2.setText("");
		tv_ni3.setText("");
		tv_ni4.setText("");
		tv_ni5.setText("");
		tv_ni6.setText("");
		tv_ni7.setText("");
		tv_ni8.setText("");
	}
	
	/**
	 * 重置月飞星盘
	 */
	private void clearMonthText(){
		tv_month0.setText("");
		tv_month1.setText("");
		tv_month2.setText("");
		tv_month3.setText("");
		tv_month4.setText("");
		tv_month5.setText("");
		tv_month6.setText("");
		tv_month7.setText("");
		tv_month8.setText("");
	}
	
	/**
	 * 重置日飞星盘
	 */
	private void clearDayText(){
		tv_day0.setText("");
		tv_day1.setText("");
		tv_day2.setText("");
		tv_day3.setText("");
		tv_day4.setText("");
		tv_day5.setText("");
		tv_day6.setText("");
		tv_day7.setText("");
		tv_day8.setText("");
	}
	
	/**
	 * 重置时飞星盘
	 */
	private void clearHourText(){
		tv_hour0.setText("");
		tv_hour1.setText("");
		tv_hour2.setText("");
		tv_hour3.setText("");
		tv_hour4.setText("");
		tv_hour5.setText("");
		tv_hour6.setText("");
		tv_hour7.setText("");
		tv_hour8.setText("");
		
	}
	
	/**
	 * Opens a dialog preset with the current offset. Confirming stores the sign and size,
	 * recomputes true solar time and then redraws the chart, in that order.
	 */
	private void setTimeDistanceDialog(){
		LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.timedialog, null);
		final Dialog myDialog =new Dialog(this, R.style.MyDialogTheme);
		myDialog.setContentView(layout);
		myDialog.setCanceledOnTouchOutside(true); 	//设置点击Dialog外部任意区域关闭Dialog
		myDialog.show();
		
		// Checked means a plus offset, matching isDistancePlusFlag.
		final CheckBox checkbox = layout.findViewById(R.id.cb0);
		checkbox.setVisibility(View.VISIBLE);
		checkbox.setChecked(isDistancePlusFlag);
		final TimePicker timePicker = layout.findViewById(R.id.timepicker);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(distanceHour);
		timePicker.setCurrentMinute(distanceMin);
		Button ok = layout.findViewById(R.id.ok);
		ok.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View view) {  
                distanceHour = timePicker.getCurrentHour();
                distanceMin = timePicker.getCurrentMinute();
                isDistancePlusFlag = checkbox.isChecked();
                setDistanceTime(isDistancePlusFlag, distanceHour, distanceMin);
                myDialog.cancel();  
                
            	startPai();
            }  
        });
	}  
	
	private void updateToNewLocation(Location location) {
        if (location != null) {
            double longitude = location.getLongitude();
            checkDistanceByLongitude(longitude);
        } else {
            // No position: the offset stays, and the true solar time follows the scrolled date.
            setDistanceTime(isDistancePlusFlag, distanceHour, distanceMin);
        }
	}
	
	/**
	 * 根据地理坐标的经度获得时区
	 * @param longitude 经度
	 */
	private void checkDistanceByLongitude(double longitude){
        // Offsets are measured from longitude 120. West of it the offset is negative and the
        // distance is made positive, so the hour and minute fields always hold a magnitude.
        double midDistance = longitude - 120;
        if(midDistance < 0) {
        	isDistancePlusFlag = false;
        	midDistance = midDistance * -1;
        }else {
        	isDistancePlusFlag = true;
        }
        // The cast applies before the division, so whole degrees are divided by 15 degrees per
        // hour. Example: 137.5 gives 17.5, so 1 hour, and 17.5 % 15 = 2.5 degrees at 4 minutes
        // each gives 10 minutes.
        distanceHour = (int)midDistance/15;
        distanceMin = (int)(midDistance%15*4);
        
        setDistanceTime(isDistancePlusFlag, distanceHour, distanceMin);
	}
	
	/**
	 * Reads one location through GPSManager, passing a listener whose callbacks do nothing. A null
	 * location keeps the stored offset. Either way the true solar time and the chart are then
	 * recomputed.
	 */
	private void gpsLocation(){
		GPSManager gpsManager = new GPSManager(this);
		
		if(gpsManager.openGPSSettings()){
			LocationListener locationListener = new LocationListener() {
	            // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
	            @Override
	            public void onStatusChanged(String provider, int status, Bundle extras) {
	 
	            }
	 
	            // Provider被enable时触发此函数，比如GPS被打开
	            @Override
	            public void onProviderEnabled(String provider) {
	            }
	 
	            // Provider被disable时触发此函数，比如GPS被关闭
	            @Override
	            public void onProviderDisabled(String provider) {
	 
	            }
	 
	            // 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
	            @Override
	            public void onLocationChanged(Location location) {
	            }
	        };
	        Location location = gpsManager.getLocation(locationListener);
	        if(location!= null){
	        	Toast.makeText(mContext,"维度:" +location.getLatitude() + "\n经度:" +location.getLongitude(), Toast.LENGTH_SHORT).show();
	        }	
	        updateToNewLocation(location);
	        
	    	startPai();
		}else {
			Toast.makeText(mContext, "请开启GPS！", Toast.LENGTH_SHORT).show();
		}
	}

    /**
     * On API 23 and above, a missing coarse-location grant triggers a permission request (request
     * code 1), and this press returns without locating. Otherwise it locates at once.
     */
    void Request() {
        //判断Android版本是否大于等于23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int locationPermission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            if (locationPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(TsupehActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                return;
            } else {
            	gpsLocation();
            }

        } else {
        	gpsLocation();
        }
    }
    
    private void setSiTio(int[][] siTioInts){
    	// Joins the four pillars as stem+branch pairs separated by spaces; any index outside the
    	// string arrays would throw.
    	tv_stem_bran.setText(STEM_STRINGS[siTioInts[0][0]] + BRAN_STRINGS[siTioInts[0][1]] + " " 
				+ STEM_STRINGS[siTioInts[1][0]] + BRAN_STRINGS[siTioInts[1][1]] + " " 
				+ STEM_STRINGS[siTioInts[2][0]] + BRAN_STRINGS[siTioInts[2][1]] + " "
				+ STEM_STRINGS[siTioInts[3][0]] + BRAN_STRINGS[siTioInts[3][1]]
				);
    }
	
	/**
	 * Computes the pillars, period and grids for the current entered time. It must follow
	 * setDistanceTime, because the period and year stars come from gr_year while the pillars come
	 * from date8 and the offset.
	 */
	private void startPai(){
		
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			date8 = sdf.parse( g_year + "-" + (g_month + 1) + "-" + g_day + " " + g_hour + ":" + g_min + ":59");//:59秒容错
			
			// Same offset minutes as in setDistanceTime, but here the offset is handed to
			// SiTioRule together with the unshifted date8 instead of being applied to the date
			// first.
			int distanceAllMin = distanceHour*60 + distanceMin;
			if(!isDistancePlusFlag) {
				distanceAllMin = distanceAllMin * (-1);
			}
			int realSunTime = (int) RealSunTime.getRealSunTime(g_month+1, g_day);
			SiTioRule siTioRule = new SiTioRule(date8, (distanceAllMin+realSunTime), 0);
			int[][] siTioInts = siTioRule.getSiTioInts();
			
			setSiTio(siTioInts);
			this.siTioInts = siTioInts;
			
			// The string concatenation turns whatever getChinaCalendar returns into text,
			// including null.
			tv_china_calendar.setText(siTioRule.getChinaCalendar() + "");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// Before 立春 the year pillar's branch is the year before's (子 is 0, and 1864 was a 子 year).
		star_year = (gr_year - 1864) % 12 == siTioInts[0][1] ? gr_year : gr_year - 1;
		// Twenty-year periods counted from 1864 index duaUnArray, so star_year must lie in 1864–2043
		// to give 0..8. gr_year comes from the last setDistanceTime call. Example: 2015 gives
		// (2015 - 1864) / 20 = 7, "八运(2004-2023)".
		dua_un = (star_year - 1864) / 20;	
		tv_da_yun.setText(duaUnArray[dua_un]);
		
		// The period number (1..9) becomes the centre star of the period grid. Example: dua_un 7
		// gives getSunFly(8), that is {4, 2, 6, 7, 3, 5, 1, 9, 8}.
		unNowStarList = getSunFly(dua_un+1);
		setUnPuaNText(unNowStarList);
		
		//下面这部分代码用来读取用户上次保存的复选框选择情况。
		sp = mContext.getSharedPreferences("tsupeh",Context.MODE_PRIVATE);   
		// 1|2|4|8 = 15, so all four grids are shown when nothing has been saved.
		checkboxs = sp.getInt("checkboxs", (1|2|4|8));
		
		// Bits 1, 2, 4 and 8 are the year, month, day and hour boxes, all on by default. A box
		// with its bit, or ticked during this visit, gets its stars for the new date. The star
		// method is called directly because setChecked does not notify the listener when the box
		// is already checked. A stored bit re-checks a box unchecked during this visit, since the
		// preference is written only when leaving with back.
		if((checkboxs & 1) != 0 || cb_ni.isChecked()) {
			setNiStars();
			cb_ni.setChecked(true);
		}
		if((checkboxs & 2) != 0 || cb_month.isChecked()) {
			setMonthStars();
			cb_month.setChecked(true);
		}
		if((checkboxs & 4) != 0 || cb_day.isChecked()) {
			setDayStars();
			cb_day.setChecked(true);
		}
		if((checkboxs & 8) != 0 || cb_hour.isChecked()) {
			setHourStars();
			cb_hour.setChecked(true);
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Rebuilds the bitmask from the boxes as they stand and writes it only when it differs
			// from what startPai last read; commit writes synchronously before the activity
			// finishes.
			int checkboxsCurrent = 0;

			if(cb_ni.isChecked())
				checkboxsCurrent = checkboxsCurrent|1;
			if(cb_month.isChecked())
				checkboxsCurrent = checkboxsCurrent|2;
			if(cb_day.isChecked())
				checkboxsCurrent = checkboxsCurrent|4;
			if(cb_hour.isChecked())
				checkboxsCurrent = checkboxsCurrent|8;
			
			if(checkboxsCurrent!=checkboxs) {
				SharedPreferences.Editor editor = sp.edit();   
				editor.putInt("checkboxs", checkboxsCurrent);
				editor.commit();
			}
			
			finish();
			break;
		case R.id.btn_start_pai:
			// Recomputes true solar time before the chart, so a time changed in the picker reaches
			// gr_year.
			setDistanceTime(isDistancePlusFlag, distanceHour, distanceMin);
			startPai();
			break;
		case R.id.btn_gps:
			Request();
			break;
		case R.id.tv_date:
		case R.id.tv_time:
			// The date and time labels both toggle the same panel, which holds the calendar and
			// the time picker.
			if(ll_date_view.getVisibility()==View.VISIBLE) {
				ll_date_view.setVisibility(View.GONE);
			}else {
				ll_date_view.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.button_date_sel:
			// Takes the calendar's current date even if no change event fired, then refreshes
			// labels, true time and chart in that order.
			GregorianLunarCalendarView.CalendarData calendarData = mGLCView.getCalendarData();
			Calendar calendar = calendarData.getCalendar();
			g_year = calendar.get(Calendar.YEAR);
			g_month = calendar.get(Calendar.MONTH);
			g_day = calendar.get(Calendar.DAY_OF_MONTH);
			setDateTime(g_year, g_month, g_day, g_hour, g_min);
			setDistanceTime(isDistancePlusFlag, distanceHour, distanceMin);
			ll_date_view.setVisibility(View.GONE);
			startPai();
			break;
		case R.id.tv_time_distance:
			setTimeDistanceDialog();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Writes list index i into a fixed grid view; the order pairs with unBaseStarList's order. The
	 * centre entry, index 8, goes to tv_un4.
	 */
	private void setUnPuaNText(int[] nowUnSunFly){
		tv_un7.setText(HANNUMBER_STRINGS[nowUnSunFly[0]]);
		tv_un6.setText(HANNUMBER_STRINGS[nowUnSunFly[1]]);
		tv_un3.setText(HANNUMBER_STRINGS[nowUnSunFly[2]]);
		tv_un0.setText(HANNUMBER_STRINGS[nowUnSunFly[3]]);
		tv_un1.setText(HANNUMBER_STRINGS[nowUnSunFly[4]]);
		tv_un2.setText(HANNUMBER_STRINGS[nowUnSunFly[5]]);
		tv_un5.setText(HANNUMBER_STRINGS[nowUnSunFly[6]]);
		tv_un8.setText(HANNUMBER_STRINGS[nowUnSunFly[7]]);
		tv_un4.setText(HANNUMBER_STRINGS[nowUnSunFly[8]]);
	}
	/**
	 * 求立旺之气
	 */
	private int getTSupehAir(Date date){
		try {
			int year = date.getYear();
			int month = date.getMonth();
			
			SolarTermCal xdCal = new SolarTermCal();
			
			// For even one-based months (2, 4, ... 12), the term date decides whether to keep this
			// month or go back two. For odd ones the result is always the previous month, without
			// a comparison.
			if((month+1)%2==0){
				Date gAir = xdCal.getAir((year + 1900), (month + 1));
				if(date.getDate()>=gAir.getDate()){
					gAirDate = gAir;
					return month;
				}else{
					// Steps back two months, wrapping to the previous year. Example: a February
					// date before that month's term date gives month -1, then 11 in the year
					// before.
					month = month - 1 - 1;
					if(month<0){
						month = 12 + month;
						year = year -1;
					}
					gAirDate = xdCal.getAir((year +1900), (month + 1));
					return month;
				}
			}else{
				// Example: 10 May has zero-based month 4, one-based 5, which is odd, so the result
				// is 3 with no term comparison; January wraps to 11 of the year before.
				month = month - 1;
				if(month<0){
					month = 12 + month;
					year = year -1;
				}
				gAirDate = xdCal.getAir((year +1900), (month + 1));
				return month;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Reached only when SolarTermCal throws. In every other path the result is odd, 1..11, so
		// setDayStars sees 2..12, while this fallback gives 1 and hits its default case.
		return 0;
	}
	
	private void setNiStars(){
		// midNi = 4 - (star_year - 1901) % 9, which lies in -4..4 for years from 1901 on, so the
		// single ±9 wrap below keeps each star in 1..9. Example: 2015 gives 114 % 9 = 6 and midNi
		// -2, so the last entry 5 becomes 3.
		int midNi = 9 - (star_year - 1901)%9 - 5;
		for(int i=0; i< 9; i++){
			int temp = unBaseStarList[i]+midNi;
			temp = temp>9?(temp-9):temp;
			temp = temp<1?(temp+9):temp;
			liuNiList[i] = temp;
		}
		setNiText(liuNiList);
	}
	
	private void setMonthStars(){
		int monthStart = 8;
		// Month branch rebased so that 寅 is 0; 子 and 丑 wrap to 10 and 11.
		int dizhi = siTioInts[1][1];
		int monthStart1 = dizhi - 2;
		monthStart1 = monthStart1<0? 12+monthStart1 : monthStart1;
		
		// Year branch mod 3 picks the start star. 子, 卯, 午 and 酉 give 8; 丑, 辰, 未 and 戌 give 5; 寅,
		// 巳, 申 and 亥 give 2.
		switch (siTioInts[0][1] % 3) {
		case 1:
			monthStart = 5;
	        break;
		case 2:
			monthStart = 2;
	        break;
		case 0:
			monthStart = 8;
			break;
		default:
			break;
		}
		// The centre star counts backward from the start star, one a month, kept in 1..9.
		int sum = (monthStart - monthStart1 + 17) % 9 + 1;
		
		int[] stars = {1, 2, 3, 4, 5, 6, 7, 8, 9};
		for(int i=0; i<9; i++){
			// stars[4] ends up as sum. Example: a 子 year (start 8) in a 寅 month
			// gives sum 8 and stars {4, 5, 6, 7, 8, 9, 1, 2, 3}.
			stars[i] = stars[i]+sum-5;
			// The sum is at most 9 + 9 - 5 = 13, so % 9 equals subtracting 9 here.
			if(stars[i]>9)
				stars[i] = stars[i] % 9;
			if(stars[i]<1)
				stars[i] = stars[i] + 9;
		}
		setMonthText(stars);
	}
	
	private void setDayStars(){
		// The term month plus one is an even one-based month 2..12, or 1 if SolarTermCal failed.
		int dongzhi = getTSupehAir(date8) + 1;
		int dayStart = 1;
		// true: count forward from the start star, false: count backward
		boolean is2Left = false;
		// Months 2, 4 and 12 count forward from 7, 4 and 1; months 6, 8 and 10 count backward from
		// 9, 3 and 6. Any other value keeps start 1, counting backward.
		switch (dongzhi) {
		case 2:
			dayStart = 7;
			is2Left = true;
			break;
		case 4:
			dayStart = 4;
			is2Left = true;
			break;
		case 6:
			dayStart = 9;
			break;
		case 8:
			dayStart = 3;
			break;
		case 10:
			dayStart = 6;
			break;
		case 12:
			dayStart = 1;
			is2Left = true;
			break;

		default:
			break;
		}
		
		// In a valid stem-branch pair both indices have the same parity, so the wrapped difference
		// is even, 0..10, and dayAdd indexes tomeSubs as 0..5.
		int dayDiff = siTioInts[2][1] - siTioInts[2][0];
		if(dayDiff<0) {
			dayDiff += 12;
		}
		int dayAdd = dayDiff/2;
		int[] tomeSubs = new int[] {0, 50, 40, 30, 20, 10};
		// dayNum is the zero-based place of the day pillar in the sixty-day cycle. Example: 甲戌 has
		// stem 0 and branch 10, so the difference is 10, dayAdd 5, and dayNum 50 + 0 = 50.
		int dayNum = tomeSubs[dayAdd] + siTioInts[2][0];
		
		int temp;
		if(is2Left) {
			temp = (dayStart + dayNum)%9;
		}else {
			// Counting backward, 81 (a multiple of 9) keeps the value positive for dayNum up to
			// 59. Example: start 9 with dayNum 10 gives 80 % 9 = 8.
			temp = (dayStart + 81 - dayNum)%9;
		}
		// A remainder of 0 stands for star 9, so the centre stays in 1..9.
		temp = temp==0? 9 : temp;
		
		int[] stars = {1, 2, 3, 4, 5, 6, 7, 8, 9};
		for(int i=0; i<9; i++){
			stars[i] = stars[i]+temp-5;
			if(stars[i]>9)
				stars[i] = stars[i] - 9;
			if(stars[i]<1)
				stars[i] = stars[i] + 9;
		}

		setDayText(stars);
	}

	private void setHourStars(){
		try {

			int[] stars = {1, 2, 3, 4, 5, 6, 7, 8, 9};
			int siTioHourBran = siTioInts[3][1];
			int siTioDayBran = siTioInts[2][1];
			int temp = 0;
			SolarTermCal xdMid = new SolarTermCal();
			// getYear counts from 1900, so the year is rebuilt for SolarTermCal; the window uses
			// date8's own calendar year.
			Date mAir = xdMid.getAir(date8.getYear()+1900, 6);
			Date mAir2 = xdMid.getAir(date8.getYear()+1900, 12);
			// Between the dates getAir gives for month 6 and month 12 of date8's year, the hour
			// star counts backward from 9, 6 or 3. Outside that window it counts forward from 1, 4
			// or 7. Unlike getTSupehAir, full timestamps are compared here.
			if(date8.getTime()>=mAir.getTime()&&date8.getTime()<mAir2.getTime()){
				int hourStart = 0;
				// Day branch mod 3 picks the start, as in setMonthStars: 子, 卯, 午 and 酉 give 0; 丑,
				// 辰, 未 and 戌 give 1; 寅, 巳, 申 and 亥 give 2.
				switch (siTioDayBran%3) {
				case 0:
					hourStart = 9;
					break;
				case 1:
					hourStart = 6;
					break;
				case 2:
					hourStart = 3;
					break;
				default:
					break;
				}
				
				// Subtracting the hour branch (0..11) from a start of 3 at least gives -8, so one
				// +9 wraps it into 1..9. Example: a 子 day (9) at 午 hour (6) gives 3.
				hourStart -= siTioHourBran;
				temp = hourStart<1?(hourStart+9):hourStart;
			}else{
				int hourStart = 0;
				switch (siTioDayBran%3) {
				case 0:
					hourStart = 1;
					break;
				case 1:
					hourStart = 4;
					break;
				case 2:
					hourStart = 7;
					break;
				default:
					break;
				}
				
				hourStart = (hourStart + siTioHourBran);
				// Example: a 寅 day (7) at 亥 hour (11) gives 18 % 9 = 0, shown as 9.
				temp = hourStart%9;
				temp = temp == 0?9:temp;
			}
			
			
			// Shifting by temp - 5 leaves stars[4] equal to temp, as in setDayStars.
			temp = temp - 5;
			for(int i=0; i<9; i++){
				stars[i] = stars[i]+temp;
				if(stars[i]>9)
					stars[i] = stars[i] - 9;
				if(stars[i]<1)
					stars[i] = stars[i] + 9;
			}
			setHourText(stars);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the year list in unBaseStarList's order, the same index-to-view order as
	 * setUnPuaNText.
	 */
	private void setNiText(int[] stars){

		tv_ni7.setText(""+stars[0]);
		tv_ni6.setText(""+stars[1]);
		tv_ni3.setText(""+stars[2]);
		tv_ni0.setText(""+stars[3]);
		tv_ni1.setText(""+stars[4]);
		tv_ni2.setText(""+stars[5]);
		tv_ni5.setText(""+stars[6]);
		tv_ni8.setText(""+stars[7]);
		tv_ni4.setText(""+stars[8]);
	}
	
	/**
	 * Month, day and hour arrays arrive in ascending order and so use a different mapping from
	 * setNiText. With centre 5, both mappings put the same value in the same view; for example,
	 * view 1 gets 9 and view 7 gets 1.
	 */
	private void setMonthText(int[] stars){

		tv_month7.setText(""+stars[0]);
		tv_month2.setText(""+stars[1]);
		tv_month3.setText(""+stars[2]);
		tv_month0.setText(""+stars[3]);
		tv_month4.setText(""+stars[4]);
		tv_month8.setText(""+stars[5]);
		tv_month5.setText(""+stars[6]);
		tv_month6.setText(""+stars[7]);
		tv_month1.setText(""+stars[8]);
	}
	
	private void setDayText(int[] stars){

		tv_day7.setText(""+stars[0]);
		tv_day2.setText(""+stars[1]);
		tv_day3.setText(""+stars[2]);
		tv_day0.setText(""+stars[3]);
		tv_day4.setText(""+stars[4]);
		tv_day8.setText(""+stars[5]);
		tv_day5.setText(""+stars[6]);
		tv_day6.setText(""+stars[7]);
		tv_day1.setText(""+stars[8]);
	}
	
	private void setHourText(int[] stars){

		tv_hour7.setText(""+stars[0]);
		tv_hour2.setText(""+stars[1]);
		tv_hour3.setText(""+stars[2]);
		tv_hour0.setText(""+stars[3]);
		tv_hour4.setText(""+stars[4]);
		tv_hour8.setText(""+stars[5]);
		tv_hour5.setText(""+stars[6]);
		tv_hour6.setText(""+stars[7]);
		tv_hour1.setText(""+stars[8]);
	}
	
	/**
	 * Shifts the base list so that its last entry becomes starNum, wrapping each value into 1..9.
	 * Starting from 1..9, one wrap either way is enough whenever starNum is in 1..9.
	 */
	private int[] getSunFly(int starNum){
		int[] nowUnSunFly = {1, 8, 3, 4, 9, 2, 7, 6, 5};
		starNum = starNum-5;
		for(int i=0; i< nowUnSunFly.length; i++){
			nowUnSunFly[i] = nowUnSunFly[i]+starNum;
			if(nowUnSunFly[i]>9)
				nowUnSunFly[i] = nowUnSunFly[i] - 9;
			if(nowUnSunFly[i]<1)
				nowUnSunFly[i] = nowUnSunFly[i] + 9;
		}
		
		return nowUnSunFly;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		return super.onOptionsItemSelected(item);
	}
	
	private void toGregorianMode() {
		mGLCView.toGregorianMode();
    }
    
	private void toLunarMode() {
		mGLCView.toLunarMode();
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	@Override
	public void onIndicatorChanged(int oldIndex, int currentIndex) {
		
		// Index 0 switches the calendar to Gregorian and index 1 to lunar; any other index is
		// ignored.
		if(currentIndex == 0) {
			toGregorianMode();
		}else if(currentIndex == 1) {
			toLunarMode();
		}
		
	}
}
