/*
 * Shows one six-line figure and its details for a given date, taking the figure number (numBase,
 * one bit per row), a change mask and the date from the launching Intent. onCreate reads those
 * extras and the saved "displaykong" flag, and findView binds every view field. showKua then
 * builds a KuaYi and fills each six-row column with StringKua table entries picked by the indices
 * KuaYi returns. The menu handlers share one cached screenshot through ShareTo, flip the saved
 * flag and rerun showKua, or reveal a note field. findView must run before showKua, because
 * showKua writes to the fields that findView sets.
 */
package com.lorverex.silence.hongsui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorverex.silence.R;
import com.lorverex.silence.utils.KuaYi;
import com.lorverex.silence.utils.ShareTo;
import com.lorverex.silence.utils.StringKua;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;

public class KuaActivity extends AppCompatActivity implements View.OnClickListener {


	private TextView tv_date;
	private TextView tv_baseName;
	private TextView tv_pianName;
	private TextView tv_tshin0;
	private TextView tv_tshin1;
	private TextView tv_tshin2;

	private TextView tv_tshin3;

	private TextView tv_tshin4;
	private TextView tv_tshin5;
	private TextView tv_change0;
	private TextView tv_change1;
	private TextView tv_change2;
	private TextView tv_change3;
	private TextView tv_change4;
	private TextView tv_change5;
	private TextView tv_sin0;
	private TextView tv_sin1;
	private TextView tv_sin2;
	private TextView tv_sin3;
	private TextView tv_sin4;
	private TextView tv_sin5;
	private TextView tv_tsi0;
	private TextView tv_tsi1;
	private TextView tv_tsi2;

	private TextView tv_tsi3;
	private TextView tv_tsi4;
	private TextView tv_tsi5;
	private TextView tv_ptsi0;
	private TextView tv_ptsi1;
	private TextView tv_ptsi2;

	private TextView tv_ptsi3;

	private TextView tv_ptsi4;

	private TextView tv_ptsi5;
	private TextView tv_kai_kua0;

	private ImageView iv_bgau0;
	private ImageView iv_bgau1;
	private ImageView iv_bgau2;
	private ImageView iv_bgau3;
	private ImageView iv_bgau4;
	private ImageView iv_bgau5;


	private ImageView iv_pgau0;
	private ImageView iv_pgau1;
	private ImageView iv_pgau2;
	private ImageView iv_pgau3;
	private ImageView iv_pgau4;
	private ImageView iv_pgau5;
	/**
	 * Row i of the base figure is bit i of numBase, so row 0 is the lowest bit. Rows 3 to 5 are
	 * read as numBase >> 3, which holds only while the value stays below 64.
	 */
	private int numBase;
	/**
	 * Set only when the change mask is nonzero; otherwise it keeps its previous value.
	 */
	private int numPian;
	private int changeNguas;
	private int zitKong;
	private int zitKi;

	/**
	 * Holds the six per-row text views in row order 0 to 5, so the index in showKua's loop is the
	 * row number; findView appends to it.
	 */
	private ArrayList<TextView> tv_hok = new ArrayList<>();
	/**
	 * The date is kept in fields so the displayKong menu item can rerun showKua with the same
	 * values.
	 */
	int gYear;
	int gMonth;
	int gDay;
	KuaYi kuaYi;
	EditText et_note;

	/**
	 * Loaded from preferences under "displaykong" with default false, and written back whenever
	 * the menu toggles it.
	 */
	Boolean isDisplaykong = false;
	SharedPreferences mySharedPreferences;
	String PREFS_NAME = "KUA_SETTING";


	boolean shotFlag = false;
	/**
	 * Cached screenshot reused by takeScreenShot while the file still exists on disk.
	 */
	File fileScreenShot = null;

	Context mContext;
	ShareTo shareTo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kua);

		mContext = this;

		numBase = 0;
		numPian = 0;
		changeNguas = 0;
		zitKong = 0;
		zitKi = 0;

		Intent it = getIntent();

		initActionBar();
		mySharedPreferences = this.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE); //私有数据
		isDisplaykong = mySharedPreferences.getBoolean("displaykong", false);

		// A missing extra gives 0 for each value, and KuaYi is built from those zeros.
		numBase = it.getIntExtra("numBase", 0);
		changeNguas = it.getIntExtra("changeNguas", 0);

		// The month is stored zero-based and shown as month + 1, so an extra of 0 appears as "1月".
		gYear = it.getIntExtra("year", 0);
		gMonth = it.getIntExtra("month", 0);
		gDay = it.getIntExtra("day", 0);


		findView();
		showKua(gYear, gMonth, gDay);

	}

	public void initActionBar() {
		Toolbar toolbar = findViewById(R.id.activity_main_toolbar);
		setSupportActionBar(toolbar);


	}


	private void showKua(int year, int month, int day) {

		//显示日期
		tv_date.setText(year + "年" + (month + 1) + "月" + day + "日" + "     ");

		// If the constructor throws ParseException, the trace is printed and kuaYi keeps whatever
		// it held before.
		try {
			kuaYi = new KuaYi(numBase, changeNguas, year, month, day);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		TextView tv_month = findViewById(R.id.tv_month);

		//显示月
		tv_month.setText(StringKua.teitsiString[kuaYi.getMonthInt()]);

		TextView tv_day = findViewById(R.id.tv_day);
		//显示日
		tv_day.setText(StringKua.tianKongString[kuaYi.getDayKongInt()] + StringKua.teitsiString[kuaYi.getDayTsiInt()]);

		TextView tv_sunkong = findViewById(R.id.tv_sunkong);
		//显示空亡
		int sk = kuaYi.getSunkhongInt();
		// Shows the table entries at sk and sk + 1, so sk + 1 must still be a valid index into
		// teitsiString.
		tv_sunkong.setText(StringKua.teitsiString[sk] + StringKua.teitsiString[sk + 1]);


		//显示卦名
		tv_baseName.setText(kuaYi.getBaseName());


		//显示六神
		int[] tshinA = kuaYi.getTshinArray();


		//显示六亲
		String[] hoks = kuaYi.getHokArray();

		int[] hokd = kuaYi.getHokDisplay();

		// For row i, the label takes characters 2i to 2i+2 of hoks[2] and character i of hoks[1];
		// row 3 uses substring(6, 8) and substring(3, 4). Rows whose hokd flag is not 1 keep their
		// current text.
		for (int i = 0; i < 6; i++) {
			if (hokd[i] == 1) {
				tv_hok.get(i).setText(hoks[2].substring(i * 2, i * 2 + 2) + hoks[1].substring(i, i + 1));
			}
		}


		//作一个执政，让软键盘不能第一进去时拉出来
		et_note = findViewById(R.id.edittext2);
		et_note.clearFocus();


		tv_tshin0.setText(StringKua.tshin[tshinA[0]]);
		tv_tshin1.setText(StringKua.tshin[tshinA[1]]);
		tv_tshin2.setText(StringKua.tshin[tshinA[2]]);

		tv_tshin3.setText(StringKua.tshin[tshinA[3]]);

		tv_tshin4.setText(StringKua.tshin[tshinA[4]]);
		tv_tshin5.setText(StringKua.tshin[tshinA[5]]);

		//显示地支
		int[] tsia;
		tsia = kuaYi.getBaseTsiArray();
		// Example: numBase 46 (binary 101110) gives 46 & 7 = 6 for rows 0 to 2 and 46 >> 3 = 5 for
		// rows 3 to 5.
		if (isDisplaykong) {
			// 下三爻用下卦 (低三位)，上三爻用上卦 (高三位)
			tv_tsi0.setText(StringKua.tianKongString[kuaYi.kuaGetKong(0, numBase & 7)] + StringKua.teitsiString[tsia[0]]);
			tv_tsi1.setText(StringKua.tianKongString[kuaYi.kuaGetKong(0, numBase & 7)] + StringKua.teitsiString[tsia[1]]);
			tv_tsi2.setText(StringKua.tianKongString[kuaYi.kuaGetKong(0, numBase & 7)] + StringKua.teitsiString[tsia[2]]);

			tv_tsi3.setText(StringKua.tianKongString[kuaYi.kuaGetKong(1, numBase >> 3)] + StringKua.teitsiString[tsia[3]]);
			tv_tsi4.setText(StringKua.tianKongString[kuaYi.kuaGetKong(1, numBase >> 3)] + StringKua.teitsiString[tsia[4]]);
			tv_tsi5.setText(StringKua.tianKongString[kuaYi.kuaGetKong(1, numBase >> 3)] + StringKua.teitsiString[tsia[5]]);
		} else {
			// setText replaces any earlier text here, so a redraw clears the markers setSiei
			// appended the time before.
			tv_tsi0.setText(StringKua.teitsiString[tsia[0]]);
			tv_tsi1.setText(StringKua.teitsiString[tsia[1]]);
			tv_tsi2.setText(StringKua.teitsiString[tsia[2]]);
			tv_tsi3.setText(StringKua.teitsiString[tsia[3]]);
			tv_tsi4.setText(StringKua.teitsiString[tsia[4]]);
			tv_tsi5.setText(StringKua.teitsiString[tsia[5]]);
		}


		//插入世应到地支文字中

		setSiei(kuaYi.getSiei());


		//显示装卦的阴阳爻
		setGauIv(iv_bgau0, numBase & 1);
		// The masked value is the bit itself, not 0 or 1 (numBase & 0x20 is 32 when set), which is
		// why setGauIv tests only for zero.
		setGauIv(iv_bgau1, numBase & 2);
		setGauIv(iv_bgau2, numBase & 4);
		setGauIv(iv_bgau3, numBase & 8);
		setGauIv(iv_bgau4, numBase & 0x10);
		setGauIv(iv_bgau5, numBase & 0x20);


		// With a zero mask, the changed-figure name, change marks, images and row texts are not
		// touched, so they keep the layout's values or those from an earlier draw.
		if (changeNguas != 0) {
			//显示变卦名
			tv_pianName.setText(kuaYi.getPianName());

			int[] cf = kuaYi.getBitChangeArray();

			//显示变爻
			setChangeFlag(tv_change0, cf[0]);
			setChangeFlag(tv_change1, cf[1]);
			setChangeFlag(tv_change2, cf[2]);
			setChangeFlag(tv_change3, cf[3]);
			setChangeFlag(tv_change4, cf[4]);
			setChangeFlag(tv_change5, cf[5]);


			// Drawn with the same bit-per-row rule as numBase, using the number KuaYi computes.
			numPian = kuaYi.getPianNum();
			//显示变卦的阴阳爻
			setGauIv(iv_pgau0, numPian & 1);
			setGauIv(iv_pgau1, numPian & 2);
			setGauIv(iv_pgau2, numPian & 4);
			setGauIv(iv_pgau3, numPian & 8);
			setGauIv(iv_pgau4, numPian & 0x10);
			setGauIv(iv_pgau5, numPian & 0x20);


			//显示变卦卦地支;
			int[] ptsi = kuaYi.getPianTsiArray();

			if (isDisplaykong) {
				tv_ptsi0.setText(StringKua.tianKongString[kuaYi.kuaGetKong(0, numPian & 7)] + StringKua.teitsiString[ptsi[0]]);
				tv_ptsi1.setText(StringKua.tianKongString[kuaYi.kuaGetKong(0, numPian & 7)] + StringKua.teitsiString[ptsi[1]]);
				tv_ptsi2.setText(StringKua.tianKongString[kuaYi.kuaGetKong(0, numPian & 7)] + StringKua.teitsiString[ptsi[2]]);

				// The upper three rows use numPian >> 3, as the base rows do with numBase.
				tv_ptsi3.setText(StringKua.tianKongString[kuaYi.kuaGetKong(1, numPian >> 3)] + StringKua.teitsiString[ptsi[3]]);
				tv_ptsi4.setText(StringKua.tianKongString[kuaYi.kuaGetKong(1, numPian >> 3)] + StringKua.teitsiString[ptsi[4]]);
				tv_ptsi5.setText(StringKua.tianKongString[kuaYi.kuaGetKong(1, numPian >> 3)] + StringKua.teitsiString[ptsi[5]]);
			} else {

				tv_ptsi0.setText(StringKua.teitsiString[ptsi[0]]);
				tv_ptsi1.setText(StringKua.teitsiString[ptsi[1]]);
				tv_ptsi2.setText(StringKua.teitsiString[ptsi[2]]);
				tv_ptsi3.setText(StringKua.teitsiString[ptsi[3]]);
				tv_ptsi4.setText(StringKua.teitsiString[ptsi[4]]);
				tv_ptsi5.setText(StringKua.teitsiString[ptsi[5]]);
			}

		}

		//显示六兽
		int[] sinA = kuaYi.getSinArray();

		tv_sin0.setText(StringKua.laksin[sinA[0]]);
		tv_sin1.setText(StringKua.laksin[sinA[1]]);
		tv_sin2.setText(StringKua.laksin[sinA[2]]);
		tv_sin3.setText(StringKua.laksin[sinA[3]]);
		tv_sin4.setText(StringKua.laksin[sinA[4]]);
		tv_sin5.setText(StringKua.laksin[sinA[5]]);

		//显示开卦
		kaiKua();

	}


	private void kaiKua() {

		// Concatenating with "" turns whatever getSieiHunsik returns into its string form for
		// setText.
		tv_kai_kua0.setText(kuaYi.getSieiHunsik() + "");

	}


	private void findView() {


		// The back image closes the activity through its own listener rather than through onClick.
		ImageView iv_back = findViewById(R.id.back);
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		//显示日期
		tv_date = findViewById(R.id.tv_date);

		//显示卦名
		tv_baseName = findViewById(R.id.tv_basename);

		//显示变卦名
		tv_pianName = findViewById(R.id.tv_pianname);


		//显示六亲
		tv_hok.add(findViewById(R.id.tv_hok0));
		tv_hok.add(findViewById(R.id.tv_hok1));
		tv_hok.add(findViewById(R.id.tv_hok2));
		tv_hok.add(findViewById(R.id.tv_hok3));
		tv_hok.add(findViewById(R.id.tv_hok4));
		tv_hok.add(findViewById(R.id.tv_hok5));


		//显示六神
		tv_tshin0 = findViewById(R.id.tv_tshin0);
		tv_tshin1 = findViewById(R.id.tv_tshin1);
		tv_tshin2 = findViewById(R.id.tv_tshin2);

		tv_tshin3 = findViewById(R.id.tv_tshin3);
		tv_tshin4 = findViewById(R.id.tv_tshin4);
		tv_tshin5 = findViewById(R.id.tv_tshin5);

		//显示地支
		tv_tsi0 = findViewById(R.id.tv_tsi0);
		tv_tsi1 = findViewById(R.id.tv_tsi1);
		tv_tsi2 = findViewById(R.id.tv_tsi2);
		tv_tsi3 = findViewById(R.id.tv_tsi3);
		tv_tsi4 = findViewById(R.id.tv_tsi4);
		tv_tsi5 = findViewById(R.id.tv_tsi5);


		//显示装卦
		iv_bgau0 = findViewById(R.id.iv_bgau0);
		iv_bgau1 = findViewById(R.id.iv_bgau1);
		iv_bgau2 = findViewById(R.id.iv_bgau2);
		iv_bgau3 = findViewById(R.id.iv_bgau3);
		iv_bgau4 = findViewById(R.id.iv_bgau4);
		iv_bgau5 = findViewById(R.id.iv_bgau5);


		//显示变卦
		iv_pgau0 = findViewById(R.id.iv_pgau0);
		iv_pgau1 = findViewById(R.id.iv_pgau1);
		iv_pgau2 = findViewById(R.id.iv_pgau2);
		iv_pgau3 = findViewById(R.id.iv_pgau3);
		iv_pgau4 = findViewById(R.id.iv_pgau4);
		iv_pgau5 = findViewById(R.id.iv_pgau5);


		//显示动爻
		tv_change0 = findViewById(R.id.tv_change0);
		tv_change1 = findViewById(R.id.tv_change1);
		tv_change2 = findViewById(R.id.tv_change2);
		tv_change3 = findViewById(R.id.tv_change3);
		tv_change4 = findViewById(R.id.tv_change4);
		tv_change5 = findViewById(R.id.tv_change5);

		//显示变卦地支
		tv_ptsi0 = findViewById(R.id.tv_ptsi0);
		tv_ptsi1 = findViewById(R.id.tv_ptsi1);
		tv_ptsi2 = findViewById(R.id.tv_ptsi2);
		tv_ptsi3 = findViewById(R.id.tv_ptsi3);
		tv_ptsi4 = findViewById(R.id.tv_ptsi4);
		tv_ptsi5 = findViewById(R.id.tv_ptsi5);


		//显示六兽
		tv_sin0 = findViewById(R.id.tv_sin0);
		tv_sin1 = findViewById(R.id.tv_sin1);
		tv_sin2 = findViewById(R.id.tv_sin2);
		tv_sin3 = findViewById(R.id.tv_sin3);
		tv_sin4 = findViewById(R.id.tv_sin4);
		tv_sin5 = findViewById(R.id.tv_sin5);

		//显示开卦
		tv_kai_kua0 = findViewById(R.id.tv_kai_kua0);


	}

	/**
	 * Appends "世" to row s and "应" to row (s + 3) % 6; for s = 4, row 4 gets "世" and row 1 gets
	 * "应". A value outside 0 to 5 appends nothing.
	 */
	private void setSiei(int s) {
		switch (s) {
			case 0:
				tv_tsi0.append("世");
				tv_tsi3.append("应");
				break;
			case 1:
				tv_tsi1.append("世");
				tv_tsi4.append("应");
				break;
			case 2:
				tv_tsi2.append("世");
				tv_tsi5.append("应");
				break;
			case 3:
				tv_tsi3.append("世");
				tv_tsi0.append("应");
				break;
			case 4:
				tv_tsi4.append("世");
				tv_tsi1.append("应");
				break;
			case 5:
				tv_tsi5.append("世");
				tv_tsi2.append("应");
		}
	}

	private void setGauIv(ImageView iv, int i) {
		//  i 可以为 0或非0
		if (i == 0) {
			iv.setImageResource(R.drawable.chip_uncheck);
		} else {
			iv.setImageResource(R.drawable.chip_checked);
		}
	}

	private void setChangeFlag(TextView tv, int flag) {
		// A flag of 1 shows "O" and 2 shows "X"; any other value leaves the view's text unchanged.
		if (flag == 1) tv.setText("O");
		else if (flag == 2) tv.setText("X");
	}

	/**
	 * Clicks delivered to the activity as a listener have no effect.
	 */
	@Override
	public void onClick(View v) {

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// shareTo is created only here, so takeScreenShot and the share items depend on the
		// options menu having been created first.
		shareTo = new ShareTo(mContext, "护益人生");
		ActionBar actionBar = getSupportActionBar();
		// The single-argument setDisplayOptions replaces every display option, so only the
		// custom-view flag stays on.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);


		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.kuaedit, menu);
		return true;
	}


	private boolean takeScreenShot() {
		String fileNamePath;
		// Reuses the cached file while it exists; a redraw after toggling the display does not
		// refresh the image as long as that file remains. A null path returns false and leaves
		// fileScreenShot unchanged.
		if ((fileScreenShot == null) || (!fileScreenShot.exists())) {
			fileNamePath = shareTo.takeScreenShot(this, "/六爻");
			if (fileNamePath == null) {
				return false;
			}
			fileScreenShot = new File(fileNamePath);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.share_time_line) {
			takeScreenShot();               //根据文件名判断是否需要重截屏
			// Only the QQ item and the saveLocal item check takeScreenShot's result; this item and
			// the other share items pass whatever fileScreenShot currently holds.
			shareTo.shareToWechatTimeLine(fileScreenShot);

		} else if (id == R.id.share_friend) {
			takeScreenShot();
			shareTo.shareToWechatFriend(fileScreenShot);

		} else if (id == R.id.share_qq) {
			if (takeScreenShot()) {
				System.out.println("!!!!!!!!!!!file has:" + fileScreenShot);              //截屏成功？
				shareTo.shareToQQFriend(fileScreenShot);
			} else System.out.println("file null null");

		} else if (id == R.id.shareToWeibo) {
			takeScreenShot();
			shareTo.shareToWeibo(fileScreenShot);

		} else if (id == R.id.shareToAll) {
			takeScreenShot();
			shareTo.shareToAll(fileScreenShot);
		} else if (id == R.id.displayKong) {

			// commit writes the flag synchronously before showKua redraws every row with the new
			// setting.
			isDisplaykong = !isDisplaykong;
			SharedPreferences.Editor mySharedPreferencesEdit = mySharedPreferences.edit();
			mySharedPreferencesEdit.putBoolean("displaykong", isDisplaykong);
			mySharedPreferencesEdit.commit();
			showKua(gYear, gMonth, gDay);

		} else if (id == R.id.saveLocal) {
			if (takeScreenShot()) {
				Toast.makeText(mContext, "截图巳保存到目录:/appsilence/六爻", Toast.LENGTH_LONG).show();
			}

		} else if (id == R.id.editText) {

			// The text box stays hidden until this item is chosen. The focus request comes before
			// the soft input toggle so the keyboard opens on et_note.
			LinearLayout linearLayout = findViewById(R.id.ll_text2);
			linearLayout.setVisibility(View.VISIBLE);
			et_note.requestFocus();
			InputMethodManager imm = (InputMethodManager) et_note.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);  //一直显示或隐藏软键盘
		}
		// Every item, handled here or not, is also passed on to the superclass, and its result is
		// returned.
		return super.onOptionsItemSelected(item);
	}
}
