/*
 * Builds a two-person compatibility report from two birth date-times passed as intent extras: one
 * set prefixed "m" and one prefixed "w". init first turns each date-time into a Lunar chart and
 * then into FiveElements data, and shows both charts. It then runs four fit methods, which write
 * sub-grades and relation labels into shared fields. sumEmotion reads those fields to build two
 * text paragraphs, and init combines the grades into a weighted total with a rating word. The
 * storage permission is requested after the report is drawn; the save button shows a dialog that
 * writes the scroll view to an image file.
 */
package com.lorverex.silence.hongsui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorverex.silence.R;
import com.lorverex.silence.utils.FiveElements;
import com.lorverex.silence.utils.Lunar;
import com.lorverex.silence.utils.RealSunTime;
import com.lorverex.silence.utils.ShareTo;
import com.lorverex.silence.utils.Utils;
import com.lorverex.silence.widget.StatsMiniView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PartnerDetailActivity extends AppCompatActivity {

    StatsMiniView statsViewM;
    StatsMiniView statsViewW;
    TextView tv_stem_bran;
    TextView tv_stem_bran_w;
    TextView tv_element_detail_m;
    TextView tv_element_detail_w;
    TextView tv_xi_use_ji_m;
    TextView tv_xi_use_ji_w;
    TextView tv_calendar_m;
    TextView tv_calendar_w;
    TextView tv_elements_detail;
    TextView tv_yinyang_stem_detail;
    TextView tv_yinyang_elements_detail;
    TextView tv_elements_strong_m;
    TextView tv_elements_strong_w;
    TextView tv_hutshe_detail;
    TextView tv_hunyin_detail;
    TextView tv_year_detail;
    TextView tv_grade;
    TextView tv_emotion;
    TextView tv_work;

    /**
     * Birth fields hold zero-based months, because initSitio adds 1 before formatting; any missing
     * extra is read as 0.
     */
    int mYear;
    int mMonth;
    int mDay;
    int mHour;
    int mMin;
    int wYear;
    int wMonth;
    int wDay;
    int wHour;
    int wMin;

    /**
     * Each grade is written once by its fit method during init and is then read by sumEmotion and
     * by the weighted total.
     */
    int stemYinyangGrade;
    int elementYinyangGrade;
    int elementGrade;
    int aniGrade;

    Context mContext;
    /**
     * Matched against the requestCode in onRequestPermissionsResult to recognise the storage
     * request.
     */
    final int REQUEST_CODE_STORAGE = 0;
    ShareTo shareTo = null;

    Lunar lunar_m = null; // 男
    Lunar lunar_w = null; // 女
    FiveElements element_m = null; // 男的五行
    FiveElements element_w = null; // 女的五行

    /**
     * Both grades start at 0 and huTsheHunyinFit adds to them with +=, so running that method
     * twice on one instance would add the points again.
     */
    int hutsheGrade = 0; // 日柱评分
    int hunyinGrade = 0; // 婚姻分数
    /**
     * Lookup used by getNayinElement, which folds stem and branch into an index from 0 to 4 and
     * returns the value at that index.
     */
    int[] NAYIN_ORDER = { 4, 3, 1, 0, 2 };
    /**
     * Labels built by aniFit ("六合 ", "三合 ", nayin notes) and reused in the work paragraph of
     * sumEmotion.
     */
    String gAniStr = "";

    /**
     * Element names are indexed 0 to 4; huTsheHunyinFit uses the same indices to name a middle
     * element.
     */
    String[] ELEMENTS_STR = { "木", "火", "土", "金", "水" };
    /**
     * The relation labels start as the empty literal, are set by huTsheHunyinFit and are read by
     * sumEmotion; gHunBranMid is set only when the month-branch element gap is 2 or 3.
     */
    String gHunStemRelate = "";
    String gHunBranRelate = "";
    String gHunBranMid = "";
    String gHutsheStemRelate = "";
    String gHutsheBranRelate = "";

    /**
     * Assigned in checkRequestPermissions, which onCreate always calls, so it is ready before the
     * permission result callback uses it.
     */
    SharedPreferences spInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_detail);

        mContext = this;

        Intent intent = getIntent();
        // Each getIntExtra falls back to 0 when the extra is absent, so a missing value gives a
        // year 0, January, day 0 date rather than an error.
        mYear = intent.getIntExtra("mYear", 0);
        mMonth = intent.getIntExtra("mMonth", 0);
        mDay = intent.getIntExtra("mDay", 0);
        mHour = intent.getIntExtra("mHour", 0);
        mMin = intent.getIntExtra("mMin", 0);
        wYear = intent.getIntExtra("wYear", 0);
        wMonth = intent.getIntExtra("wMonth", 0);
        wDay = intent.getIntExtra("wDay", 0);
        wHour = intent.getIntExtra("wHour", 0);
        wMin = intent.getIntExtra("wMin", 0);

        // The views must be bound before init, because every step of init writes into these
        // TextViews and chart views.
        findView();

        init();
        // The permission is requested after the report is already rendered, so a refusal only
        // affects saving the image.
        checkRequestPermissions();
    }

    private void findView() {
        tv_stem_bran = findViewById(R.id.tv_stem_bran);
        tv_stem_bran_w = findViewById(R.id.tv_stem_bran_w);
        statsViewM = findViewById(R.id.statsViewM);
        statsViewW = findViewById(R.id.statsViewW);
        tv_element_detail_m = findViewById(R.id.tv_element_detail_m);
        tv_element_detail_w = findViewById(R.id.tv_element_detail_w);
        tv_elements_strong_m = findViewById(R.id.tv_elements_strong_m);
        tv_elements_strong_w = findViewById(R.id.tv_elements_strong_w);
        tv_xi_use_ji_m = findViewById(R.id.tv_xi_use_ji_m);
        tv_xi_use_ji_w = findViewById(R.id.tv_xi_use_ji_w);
        tv_yinyang_stem_detail = findViewById(R.id.tv_yinyang_stem_detail);
        tv_yinyang_elements_detail = findViewById(R.id.tv_yinyang_elements_detail);
        tv_elements_detail = findViewById(R.id.tv_elements_detail);
        tv_year_detail = findViewById(R.id.tv_year_detail);
        tv_hutshe_detail = findViewById(R.id.tv_hutshe_detail);
        tv_hunyin_detail = findViewById(R.id.tv_hunyin_detail);
        tv_calendar_m = findViewById(R.id.tv_calendar_m);
        tv_calendar_w = findViewById(R.id.tv_calendar_w);
        tv_emotion = findViewById(R.id.tv_emotion);
        tv_work = findViewById(R.id.tv_work);
        tv_grade = findViewById(R.id.tv_grade);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Saving goes through a confirmation dialog instead of capturing the screen at once.
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSaveDialog();
            }
        });
    }

    /**
     * Only a positive button is set, so dismissing the dialog any other way saves nothing.
     */
    public void setSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("以图片形式保存到相册");
        // 加确定按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                takeScreenShot();
            }
        });

        builder.create().show();
    }

    void checkRequestPermissions() {
        // The "storePermission" flag in the "userInfo" preferences remembers a past grant, so
        // later launches skip the runtime check.
        spInfo = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        Boolean storePermission = spInfo.getBoolean("storePermission", false);

        // Runtime checks run only on API 23 and later and only while the flag is unset; on older
        // APIs nothing is requested.
        if (!storePermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // 已授权
                if (!storePermission) {
                    // Both permissions are already granted, so the flag is stored without
                    // prompting.
                    SharedPreferences.Editor editor = spInfo.edit();
                    editor.putBoolean("storePermission", true);
                    editor.commit();
                }
            } else {
                // 未授权
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, REQUEST_CODE_STORAGE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // 权限请求返回，requestCode用于区分不同的权限申请
        if (requestCode == REQUEST_CODE_STORAGE) {
            // grantResults follows the order requested: index 0 is READ and index 1 is WRITE.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // 授权
                SharedPreferences.Editor editor = spInfo.edit();
                // The flag is stored only when both read and write were granted; a partial grant
                // takes the refusal branch.
                editor.putBoolean("storePermission", true);
                editor.commit();
            } else {
                // 拒绝
                Toast.makeText(getApplicationContext(),"存储权限被拒绝", Toast.LENGTH_LONG).show();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private boolean takeScreenShot() {
        // ShareTo is created lazily on the first save and reused by later saves.
        if (shareTo == null) {
            shareTo = new ShareTo(mContext, "护益人生");
        }

        // The capture takes the whole scroll view, so the saved image holds the full report, not
        // just the visible part.
        ScrollView scrollView = findViewById(R.id.sv_ver);
        Bitmap bmp = shareTo.getBitmapByView(scrollView);

        // The bitmap is compressed before it is written; the compressed result replaces bmp.
        bmp = ShareTo.compressImage(bmp);

        shareTo.savePic(this, bmp, "/测试");

        return true;
    }

    void initSitio() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // Month is shifted back to 1-based; SimpleDateFormat parsing accepts the unpadded
            // numbers built here. If parsing throws, the catch leaves lunar_m and lunar_w null, so
            // the later init steps depend on this succeeding.
            Date mDate = sdf.parse(mYear + "-" + (mMonth + 1) + "-" + mDay + " " + mHour + ":" + mMin);
            Date wDate = sdf.parse(wYear + "-" + (wMonth + 1) + "-" + wDay + " " + wHour + ":" + wMin);

            // RealSunTime gets the 1-based month and the day; its result is truncated to int
            // before it is handed to each Lunar.
            int mSunTime = (int)RealSunTime.getRealSunTime(mMonth + 1, mDay);
            int wSunTime = (int)RealSunTime.getRealSunTime(wMonth + 1, wDay);

            lunar_m = new Lunar(mDate, mSunTime);
            lunar_w = new Lunar(wDate, wSunTime);

            // 显示双方四柱
            String sunSite_m = Lunar.STEMS[lunar_m.getSolarYearStem()] + Lunar.BRANS[lunar_m.getSolarYearBran()] + "  "
                    + Lunar.STEMS[lunar_m.getSolarMonthStem()] + Lunar.BRANS[lunar_m.getSolarMonthBran()] + "  "
                    + Lunar.STEMS[lunar_m.getDayStemIdx()] + Lunar.BRANS[lunar_m.getDayBranIdx()] + "  "
                    + Lunar.STEMS[lunar_m.getHourStem()] + Lunar.BRANS[lunar_m.getHourBran()];

            String sunSite_w = Lunar.STEMS[lunar_w.getSolarYearStem()] + Lunar.BRANS[lunar_w.getSolarYearBran()] + "  "
                    + Lunar.STEMS[lunar_w.getSolarMonthStem()] + Lunar.BRANS[lunar_w.getSolarMonthBran()] + "  "
                    + Lunar.STEMS[lunar_w.getDayStemIdx()] + Lunar.BRANS[lunar_w.getDayBranIdx()] + "  "
                    + Lunar.STEMS[lunar_w.getHourStem()] + Lunar.BRANS[lunar_w.getHourBran()];

            // Each chart reads year, month, day and hour pillars, each stem followed by its
            // branch, with two spaces between pillars.
            tv_stem_bran.setText(sunSite_m);
            tv_stem_bran_w.setText(sunSite_w);

        } catch (ParseException e) {
        }
    }

    void initElements() {
        // FiveElements is built from the Lunar charts, so initSitio must run first.
        element_m = new FiveElements(lunar_m);
        element_w = new FiveElements(lunar_w);

        // The header line shows the use element followed by the xi element, joined by "、".
        String elemmentTextM = element_m.getUseFiveElement() + "、" + element_m.getXiFiveElement();
        String elemmentTextW = element_w.getUseFiveElement() + "、" + element_w.getXiFiveElement();

        String calendarTextM = "农历:" + lunar_m.toString() + "日";
        String calendarTextW = "农历:" + lunar_w.toString() + "日";

        tv_element_detail_m.setText("八字喜用神:" + elemmentTextM);
        tv_element_detail_w.setText("八字喜用神:" + elemmentTextW);

        tv_calendar_m.setText(calendarTextM);
        tv_calendar_w.setText(calendarTextW);

        float[] vM = element_m.getFiveElementValues();
        float[] vW = element_w.getFiveElementValues();

        // Rounded copies feed the stats charts only; elementFit later reads the unrounded values
        // again.
        float[] sm = {
                Utils.roundHalfUp(vM[0]),
                Utils.roundHalfUp(vM[1]),
                Utils.roundHalfUp(vM[2]),
                Utils.roundHalfUp(vM[3]),
                Utils.roundHalfUp(vM[4]),
        };

        float[] sw = {
                Utils.roundHalfUp(vW[0]),
                Utils.roundHalfUp(vW[1]),
                Utils.roundHalfUp(vW[2]),
                Utils.roundHalfUp(vW[3]),
                Utils.roundHalfUp(vW[4]),
        };

        statsViewM.setData(sm);

        statsViewW.setData(sw);

        // 同异五行
        float valueSameM = element_m.getSameFiveElementsValue();
        float valueOtherM = element_m.getOtherFiveElementsValue();

        float valueSameW = element_w.getSameFiveElementsValue();
        float valueOtherW = element_w.getOtherFiveElementsValue();

        // The difference line rounds valueSameM minus valueOtherM, not the two rounded
        // percentages, so it can differ slightly from subtracting the shown numbers.
        String elementStrongMStr = "同类五行:" + Utils.roundHalfUp(valueSameM) + "%  "
                + element_m.getSameFiveElementsStr()
                + "\n异类五行:" + Utils.roundHalfUp(valueOtherM) + "%  "
                + element_m.getOtherFiveElementsStr()
                + "\n同异类差:" + Utils.roundHalfUp(valueSameM - valueOtherM) + "%  "
                + element_m.getFiveElementStrongStr(valueSameM, valueOtherM)
                + "\n最旺五行:" + element_m.getStrongElementsStr();

        String elementStrongWStr = "同类五行:" + Utils.roundHalfUp(valueSameW) + "%  "
                + element_w.getSameFiveElementsStr()
                + "\n异类五行:" + Utils.roundHalfUp(valueOtherW) + "%  "
                + element_w.getOtherFiveElementsStr()
                + "\n同异类差:" + Utils.roundHalfUp(valueSameW - valueOtherW) + "%  "
                + element_w.getFiveElementStrongStr(valueSameW, valueOtherW)
                + "\n最旺五行:" + element_w.getStrongElementsStr();

        tv_elements_strong_m.setText(elementStrongMStr);
        tv_elements_strong_w.setText(elementStrongWStr);

        // 设置喜用忌仇
        String useM = element_m.getUseFiveElement();
        String xiM = element_m.getXiFiveElement();
        String jiM = element_m.getJiFiveElement();
        String chouM = element_m.getChouFiveElement();

        String useW = element_w.getUseFiveElement();
        String xiW = element_w.getXiFiveElement();
        String jiW = element_w.getJiFiveElement();
        String chouW = element_w.getChouFiveElement();

        String useXiStrM = "·八字用神：" + useM
                + "\n\n·八字喜神：" + xiM + "\n\n";

        // The ji line is added only when it differs from xi, and the chou line below only when it
        // differs from use, so repeated elements are not listed twice.
        if (!jiM.equals(xiM)) {
            useXiStrM = useXiStrM + "·八字忌神：" + jiM + "\n\n";
        }

        if (!chouM.equals(useM)) {
            useXiStrM = useXiStrM + "·八字仇神：" + chouM;
        }

        String useXiStrW = "·八字用神：" + useW
                + "\n\n·八字喜神：" + xiW + "\n\n";

        if (!jiW.equals(xiW)) {
            useXiStrW = useXiStrW + "·八字忌神：" + jiW + "\n\n";
        }

        if (!chouW.equals(useW)) {
            useXiStrW = useXiStrW + "·八字仇神：" + chouW;
        }

        tv_xi_use_ji_m.setText(useXiStrM);
        tv_xi_use_ji_w.setText(useXiStrW);
    }

    /**
     * Even stem indices count as +1 and odd ones as -1, for example index 0 gives 1 and index 3
     * gives -1.
     */
    int getStemYinyang(int stem) {
        if (stem % 2 == 0)
            return 1; // 阳
        else
            return -1; // 阴
    }

    void yinyangFit() {
        // Each pillar sum is -2, 0 or 2: 0 when the two stems differ in polarity, ±2 when they
        // match.
        int nyear = getStemYinyang(lunar_m.getYearStemIndex()) + getStemYinyang(lunar_w.getYearStemIndex());
        int nmonth = getStemYinyang(lunar_m.getSolarMonthStem()) + getStemYinyang(lunar_w.getSolarMonthStem());
        int nday = getStemYinyang(lunar_m.getDayStemIdx()) + getStemYinyang(lunar_w.getDayStemIdx());
        int nhour = getStemYinyang(lunar_m.getHourStem()) + getStemYinyang(lunar_w.getHourStem());

        // With year and day pairs matching (|2| each) and month and hour pairs mixed (0), the
        // total is 4, and 100 - 4*100/8 = 50; all mixed gives 100 and all matching gives 0.
        stemYinyangGrade = 100 - (Math.abs(nyear) + Math.abs(nmonth) + Math.abs(nday) + Math.abs(nhour)) * 100 / 8;

        tv_yinyang_stem_detail.setText(" " + stemYinyangGrade + "分");

        float yangSum = element_m.getFiveElementYangTotal() + element_w.getFiveElementYangTotal();
        float yinSum = element_m.getFiveElementYinTotal() + element_w.getFiveElementYinTotal();

        // 阴阳总量差越大，扣分越多
        double diff = Math.abs(yangSum - yinSum);
        // The deduction is 200*diff/(diff+200): diff 50 gives 40 (grade 60), diff 200 gives 100
        // (grade 0). It stays below 200, so the grade lies above -100 and can be negative.
        elementYinyangGrade = 100 - (int) (diff / (diff / 200.0 + 1.0));

        tv_yinyang_elements_detail.setText(" " + elementYinyangGrade + "分 阴:"
                + Utils.roundHalfUp(yinSum) + " 阳:" + Utils.roundHalfUp(yangSum));
    }

    /**
     * Scans the five entries not yet ranked (f[i]==0) and returns the index of the largest; with
     * the strict > comparison the lowest index wins a tie, and maxf starting at -1 lets any value
     * above -1 win.
     */
    int getElementSortMax(float[] e, int[] f) {
        int max = 0;
        float maxf = -1;
        for (int i = 0; i < 5; i++) {
            if (f[i] == 0 && e[i] > maxf) {
                maxf = e[i];
                max = i;
            }
        }
        return max;
    }

    /**
     * Returns ranks rather than a sorted copy: s[i] is the rank of element i, with 1 for the
     * largest and 5 for the smallest. For {3, 9, 1, 9, 5} it gives {4, 1, 5, 2, 3}.
     */
    int[] elementSort(float[] e) {
        int[] s = { 0, 0, 0, 0, 0 };

        int idx = getElementSortMax(e, s);
        s[idx] = 1;

        idx = getElementSortMax(e, s);
        s[idx] = 2;

        idx = getElementSortMax(e, s);
        s[idx] = 3;

        idx = getElementSortMax(e, s);
        s[idx] = 4;

        idx = getElementSortMax(e, s);
        s[idx] = 5;

        return s;
    }

    void elementFit() {
        float[] fM = element_m.getFiveElementValues();
        float[] fW = element_w.getFiveElementValues();

        int[] fmSort = elementSort(fM);
        int[] fwSort = elementSort(fW);

        int sum = 0;

        for (int i = 0; i < 5; i++) {
            // Rank sums run from 2 to 10, so t runs from 0 to 4; cubing makes big mismatches weigh
            // far more than small ones.
            int t = Math.abs(fmSort[i] + fwSort[i] - 6);
            sum += t * t * t;
        }

        // Identical rankings give t values 4, 2, 0, 2, 4 and cubes summing to 144, so the grade is
        // 0; exactly reversed rankings sum to 6 everywhere, so the grade is 100.
        elementGrade = 100 - (sum * 100) / 144;

        tv_elements_detail.setText(" " + elementGrade + "分");
    }

    /**
     * An odd stem moves both indices down by one, so each even/odd pair maps to the same result.
     */
    int getNayinElement(int stem, int bran) {
        if (stem % 2 == 1) {
            stem--;
            bran--;
        }

        // bran/2 runs 0 to 5 and is folded into 0 to 2.
        int m = bran / 2;
        if (m > 2) {
            m -= 3;
        }

        int s = stem / 2;

        // Stem group (0 to 4) plus the folded branch, wrapped into 0 to 4. For stem 2 and branch
        // 8: m = 4 → 1, s = 1, idx = 2, giving NAYIN_ORDER[2] = 1.
        int idx = s + m;
        if (idx > 4)
            idx -= 5;

        return NAYIN_ORDER[idx];
    }

    void aniFit() {
        // 60 is the base when no branch relation applies.
        aniGrade = 60;
        String aniStr = "";
        int yearBranM = lunar_m.getYearBranIndex();
        int yearBranW = lunar_w.getYearBranIndex();

        // A sum of 1 or 13 needs one even and one odd branch, while the ±4 and 6 checks below need
        // equal parity, so at most one of the three base cases can fire.
        if ((yearBranM + yearBranW) == 13 || (yearBranM + yearBranW) == 1) {
            aniGrade = 100; // 六合
            aniStr = aniStr + "六合 ";
        }

        // The branch four places either way, wrapped into 0 to 11: for branch 2 these are 10 and
        // 6.
        int chongBranM = yearBranM - 4;
        if (chongBranM < 0)
            chongBranM += 12;
        int chongBranM2 = yearBranM + 4;
        if (chongBranM2 > 11)
            chongBranM2 -= 12;

        if (yearBranW == chongBranM || yearBranW == chongBranM2) {
            aniGrade = 80; // 三合
            aniStr = aniStr + "三合 ";
        }

        // The opposite branch, six places away; this case sets 50 but appends no label.
        chongBranM = yearBranM - 6;
        if (chongBranM < 0)
            chongBranM += 12;
        if (yearBranW == chongBranM) {
            aniGrade = 50; // 六冲
        }

        int yearStemM = lunar_m.getSolarYearStem();
        int yearStemW = lunar_w.getSolarYearStem();

        int yearNayinM = getNayinElement(yearStemM, lunar_m.getSolarYearBran());
        int yearNayinW = getNayinElement(yearStemW, lunar_w.getSolarYearBran());

        // The results run 0 to 4 on a cycle, so a gap of 4 is treated as neighbours the same way
        // as a gap of 1.
        int nayinSub = Math.abs(yearNayinM - yearNayinW);
        if (nayinSub == 0) {
            aniGrade = aniGrade + 20;
            aniStr = aniStr + "纳音相同 ";

        } else if (nayinSub == 1 || nayinSub == 4) {
            aniGrade = aniGrade + 30;
            aniStr = aniStr + "纳音相生 ";
        }

        gAniStr = aniStr;
        // The bonus can push the grade to 130 (100 + 30), so it is capped at 100.
        if (aniGrade > 100)
            aniGrade = 100;

        tv_year_detail.setText(" " + aniGrade + "分 " + aniStr);
    }

    void huTsheHunyinFit() {
        int monthStemM = lunar_m.getSolarMonthStem();
        int monthBranM = lunar_m.getSolarMonthBran();
        int dayStemM = lunar_m.getDayStemIdx();
        int dayBranM = lunar_m.getDayBranIdx();

        int monthStemW = lunar_w.getSolarMonthStem();
        int monthBranW = lunar_w.getSolarMonthBran();
        int dayStemW = lunar_w.getDayStemIdx();
        int dayBranW = lunar_w.getDayBranIdx();

        String monthStr = "";
        String dayStr = "";
        int relate = 0;
        int yuan = 0;
        int lee = 0;

        // Integer halving groups stems in pairs, so this is the gap between stem groups (0 to 4).
        int mRelateStem = Math.abs(monthStemM / 2 - monthStemW / 2);

        if (mRelateStem == 0) {
            hunyinGrade = hunyinGrade + 30;
            monthStr = monthStr + "天干比和 ";
            gHunStemRelate = "比和";

        } else if (mRelateStem == 1 || mRelateStem == 4) {
            hunyinGrade = hunyinGrade + 40;
            monthStr = monthStr + "天干相生 ";
            gHunStemRelate = "相生";

        } else {
            // Reached only for group gaps 2 or 3; the raw index gap must be exactly 5. For example
            // stems 0 and 5 give a group gap of 2 and a raw gap of 5, adding 20.
            relate = Math.abs(monthStemM - monthStemW);
            if (relate == 5) {
                hunyinGrade = hunyinGrade + 20;
                monthStr = monthStr + "天干相合 ";
                gHunStemRelate = "相合";

            } else {
                gHunStemRelate = "相克";
            }
        }

        // Every entry is from 0 to 4, so the derived middle index can index ELEMENTS_STR.
        int[] yinyang2wuxing = { 4, 2, 0, 0, 2, 1, 1, 2, 3, 3, 2, 4 };
        int mRelateBran = yinyang2wuxing[monthBranM]; // 地支阴阳转五行
        int wRelateBran = yinyang2wuxing[monthBranW];
        relate = Math.abs(mRelateBran - wRelateBran); // 相差几个五行

        if (relate == 0) {
            hunyinGrade = hunyinGrade + 65;
            monthStr = monthStr + "地支比和 ";
            gHunBranRelate = "比和";

        } else if (relate == 1 || relate == 4) {
            hunyinGrade = hunyinGrade + 70;
            monthStr = monthStr + "地支相生 ";
            gHunBranRelate = "相生";

        } else if (relate == 2) {
            // With elements 1 and 3 (gap 2), the middle element is 1 + 1 = 2.
            yuan = Math.min(mRelateBran, wRelateBran) + 1; // 找出间隔的五行
            gHunBranMid = ELEMENTS_STR[yuan];

        } else {
            // Gap 3 is the wrap-around case: with elements 0 and 3, it takes 3 + 1 = 4; a result
            // of 5 wraps to 0.
            yuan = Math.max(mRelateBran, wRelateBran) + 1; // 找出间隔的五行
            if (yuan > 4)
                yuan -= 5;
            gHunBranMid = ELEMENTS_STR[yuan];
        }

        // This can add on top of the element points and overwrites the label with "六合"; before
        // capping, the month score can reach 40 + 70 + 60 = 170.
        if ((monthBranM + monthBranW) == 13 || (monthBranM + monthBranW) == 1) {
            hunyinGrade = hunyinGrade + 60;
            monthStr = monthStr + "地支六合 ";
            gHunBranRelate = "六合";
        }

        // The label still holds the initial empty literal only when no rule above set it, meaning
        // an element gap of 2 or 3 without a six-combination.
        if (gHunBranRelate == "") {
            gHunBranRelate = "相克";
        }

        // Same stem-group logic as the month pillar, here applied to the day stems and the hutshe
        // grade.
        lee = Math.abs(dayStemM / 2 - dayStemW / 2); // 天干五行相差几个

        if (lee == 0) {
            hutsheGrade = hutsheGrade + 30;
            dayStr = dayStr + "天干比和 ";
            gHutsheStemRelate = "比和";

        } else if (lee == 1 || lee == 4) {
            hutsheGrade = hutsheGrade + 40;
            dayStr = dayStr + "天干相生 ";
            gHutsheStemRelate = "相生";

        } else {
            relate = Math.abs(dayStemM - dayStemW);
            if (relate == 5) {
                hutsheGrade = hutsheGrade + 20;
                dayStr = dayStr + "天干相合 ";
                gHutsheStemRelate = "相合";

            } else {
                gHutsheStemRelate = "相克";
            }
        }

        mRelateBran = yinyang2wuxing[dayBranM]; // 地支阴阳转五行
        wRelateBran = yinyang2wuxing[dayBranW];
        relate = Math.abs(mRelateBran - wRelateBran); // 相差几个五行

        // Unlike the month branches, no middle element is derived for the day branches, because
        // sumEmotion never asks for one.
        if (relate == 0) {
            hutsheGrade = hutsheGrade + 65;
            dayStr = dayStr + "地支比和 ";
            gHutsheBranRelate = "比和";

        } else if (relate == 1 || relate == 4) {
            hutsheGrade = hutsheGrade + 70;
            dayStr = dayStr + "地支相生 ";
            gHutsheBranRelate = "相生";

        }
        // Overwrites any element label, as in the month check.
        if ((dayBranM + dayBranW) == 13 || (dayBranM + dayBranW) == 1) {
            hutsheGrade = hutsheGrade + 60;
            dayStr = dayStr + "地支六合 ";
            gHutsheBranRelate = "六合";
        }

        if (gHutsheBranRelate == "") {
            gHutsheBranRelate = "相克";
        }

        // Both grades are capped here, after all additions, because the day and month rules can
        // each pass 100.
        if (hutsheGrade > 100)
            hutsheGrade = 100;

        tv_hutshe_detail.setText(" " + hutsheGrade + "分 " + dayStr);

        if (hunyinGrade > 100)
            hunyinGrade = 100;

        tv_hunyin_detail.setText(" " + hunyinGrade + "分 " + monthStr);
    }

    void sumEmotion() {
        String emotionStr = "";

        // The day labels drive the emotion text, so huTsheHunyinFit must run before this method.
        if (gHutsheStemRelate.contains("相克")) {
            emotionStr = emotionStr + "你们在平时相处中偶有表面小冲突,";

        } else {
            emotionStr = "日柱天干" + gHutsheStemRelate + ",你们在生活中关系比较和谐,";
        }

        if (gHutsheBranRelate.contains("相克")) {
            emotionStr = emotionStr + "思维观念有些许差别，需要双方多互相理解。";

        } else {
            emotionStr = emotionStr + "相处过程中都能懂对方，心有灵犀，一见如故。";
        }

        // A stem grade above 60 needs at most two of the four pillar pairs with matching polarity.
        if (stemYinyangGrade > 60) {
            emotionStr = emotionStr + "\n\n你们八字阴阳互补，能一唱一和。";
        }

        // The per-person sum over four stems is -4, -2, 0, 2 or 4; an absolute value above 1 means
        // at least three of the four stems share one polarity.
        int ysumM = 0;
        ysumM += getStemYinyang(lunar_m.getYearStemIndex());
        ysumM += getStemYinyang(lunar_m.getSolarMonthStem());
        ysumM += getStemYinyang(lunar_m.getDayStemIdx());
        ysumM += getStemYinyang(lunar_m.getHourStem());

        int ysumW = 0;
        ysumW += getStemYinyang(lunar_w.getYearStemIndex());
        ysumW += getStemYinyang(lunar_w.getSolarMonthStem());
        ysumW += getStemYinyang(lunar_w.getDayStemIdx());
        ysumW += getStemYinyang(lunar_w.getHourStem());

        if (Math.abs(ysumM) > 1 && Math.abs(ysumW) > 1) {
            if (ysumM > 0 && ysumW > 0) {
                emotionStr = emotionStr + "\n\n你们八字天干都偏阳，日常相处多注意言辞，需要做到互相谦让。";

            } else if (ysumM < 0 && ysumW < 0) {
                emotionStr = emotionStr + "\n\n你们八字天干都偏阴性的多，日常相处多主动，营造活泼温馨的氛围。";
            }
        }

        tv_emotion.setText(emotionStr);

        String workStr = "";
        // A "相克" month-branch label always comes from a gap of 2 or 3, which is when gHunBranMid
        // was set, so the middle element is available here.
        if (gHunBranRelate.contains("相克")) {
            workStr = workStr + "事业宫虽不相生,可通过催旺" + gHunBranMid + "五行来通关，从而和睦相处,";

        } else {
            workStr = workStr + "事业宫" + gHunBranRelate + ",你们在事业中融洽相处，相互尊重,";
        }

        if (gHunStemRelate.contains("相克")) {
            workStr += "在事业中偶有一些表面小冲突，并不要紧。";

        } else {
            workStr += "在外人眼中你们也是相处和谐。";
        }

        // Uses elementGrade from elementFit; a grade above 60 means the two rankings are mostly
        // complementary.
        if (elementGrade > 60) {
            workStr += "你们五行互补性很高，在事业中能相互扶持，共同进步。";

        } else {
            workStr += "你们可向共同的事业一起奋斗，成为事业上的伙伴。";
        }

        // gAniStr can be empty when the grade came only from the nayin bonus, in which case the
        // sentence has no relation label.
        if (aniGrade > 60) {
            workStr += "\n\n你们八字" + gAniStr + ",事业中能做到默契配合。";
        }

        tv_work.setText(workStr);
    }

    private void init() {
        // The order is required: the charts feed the element data, both feed the fit methods, and
        // sumEmotion reads the labels and grades they leave.
        initSitio();

        initElements();

        yinyangFit();
        elementFit();
        aniFit();
        huTsheHunyinFit();

        sumEmotion();

        // The weights add up to 1.0, so six grades from 0 to 100 give a total from 0 to 100. For
        // example hunyin 100, hutshe 70 and the other four at 60 give 60 + 14 + 12 = 86.
        float grade = 0;
        grade += hunyinGrade * 0.6;
        grade += hutsheGrade * 0.2;
        grade += aniGrade * 0.05;
        grade += elementYinyangGrade * 0.05;
        grade += elementGrade * 0.05;
        grade += stemYinyangGrade * 0.05;

        String gradeStr = "";
        // The rating bands are tested from highest to lowest, so 86 falls in the 80 band.
        if (grade >= 90)
            gradeStr = "最佳拍档";
        else if (grade >= 80)
            gradeStr = "好友";
        else if (grade >= 60)
            gradeStr = "合适";
        else
            gradeStr = "一般";

        // The numeric total is rounded for display and the rating word follows it.
        gradeStr = Utils.roundHalfUp(grade) + "分 " + gradeStr;
        tv_grade.setText(gradeStr);
    }
}
