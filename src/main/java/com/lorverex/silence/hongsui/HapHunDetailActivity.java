/*
 * Scores how well two people's birth charts match and shows the breakdown on one screen. It reads
 * two birth dates and times from the launching Intent, builds a Lunar and a FiveElements object
 * for each person, and then runs a fixed chain of scoring steps. Each step writes its grade and
 * its text to a field and a view. The relation strings and grades that these steps leave in fields
 * are read later by sumEmotion and by the weighted total in init. A save button captures the
 * scroll view as an image, and the storage permission result is cached in the "userInfo"
 * preferences.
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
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

public class HapHunDetailActivity extends AppCompatActivity {
    /**
     * The m* fields hold the first person's birth time and the w* fields the second's. Months are
     * zero-based, since every use adds 1. Any missing extra becomes 0.
     */
    int mYear, mMonth, mDay, mMin, mHour, wYear, wMonth, wDay, wMin, wHour;

    final int REQUEST_CODE_STORAGE = 0;
    ShareTo shareTo = null;
    Context mContext;
    SharedPreferences spInfo;
    Lunar lunar_m = null;
    Lunar lunar_w = null;
    FiveElements element_m = null;
    FiveElements element_w = null;
    StatsMiniView statsViewM, statsViewW;
    TextView tv_calendar_m, tv_calendar_w, tv_grade;
    TextView tv_element_detail_m, tv_element_detail_w;
    TextView tv_elements_strong_m, tv_elements_strong_w;
    TextView tv_xi_use_ji_m, tv_xi_use_ji_w, tv_stem_bran, tv_stem_bran_w;
    TextView tv_yinyang_stem_detail, tv_yinyang_elements_detail, tv_elements_detail, tv_year_detail,
            tv_hutshe_detail, tv_hunyin_detail, tv_emotion, tv_work;
    /**
     * Each grade is written by one step of init. hutsheGrade and hunyinGrade start at 0 and
     * huTsheHunyinFit adds to them, so that method must run only once per activity instance.
     */
    int stemYinyangGrade;
    int elementYinyangGrade;
    int elementGrade;
    int aniGrade;
    int hutsheGrade = 0;
    int hunyinGrade = 0;
    /**
     * Maps the folded index 0..4 that getNayinElement computes to the value that aniFit compares
     * between the two people.
     */
    int[] NAYIN_ORDER = {4, 3, 1, 0, 2};
    String gAniStr = "";
    /**
     * Indexed by gMid in huTsheHunyinFit, which is always reduced to the range 0..4 first.
     */
    String[] ELEMENTS_STR = {"木", "火", "土", "金", "水"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hap_hun_detail);

        mContext = this;

        Intent intent = getIntent();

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


        // findView has to run before init, because every scoring step writes into the views it
        // looks up.
        findView();
        init();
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


        ImageView imgBack = findViewById(R.id.back);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tv_save = findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSaveDialog();
            }
        });
    }


    /**
     * The dialog only has a confirm button, so dismissing it saves nothing.
     */
    public void setSaveDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("以图片形式保存到相册");
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                takeScreenShot();
            }
        });
        alertDialog.create().show();
    }


    void checkRequestPermissions() {

        // spInfo is assigned here and also read by onRequestPermissionsResult.
        spInfo = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        Boolean storePermission = spInfo.getBoolean("storePermission", false);
        SharedPreferences.Editor editor;

        // Once the flag is stored as true, the check is skipped on later launches. Below API 23 no
        // runtime request is made.
        if (!storePermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (!storePermission) {
                    editor = spInfo.edit();
                    editor.putBoolean("storePermission", true);
                    editor.commit();
                }
            } else {
                //请求权限
                String[] perms = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                // The answer arrives in onRequestPermissionsResult with REQUEST_CODE_STORAGE.
                ActivityCompat.requestPermissions(this, perms, REQUEST_CODE_STORAGE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SharedPreferences.Editor editor;

        switch (requestCode) {
            case REQUEST_CODE_STORAGE:
                // Fewer than two results, as happens when the request is cancelled, is treated as
                // a refusal. spInfo is assigned in checkRequestPermissions, the only place here
                // that sends this request code.
                if (grantResults.length > 1 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED
                        ) {
                    editor = spInfo.edit();
                    editor.putBoolean("storePermission", true);
                    editor.commit();
                } else {
                    Toast.makeText(getApplicationContext(), "存储权限被拒绝", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Captures the whole scroll view through ShareTo.getBitmapByView, compresses the bitmap with
     * ShareTo.compressImage, and hands it to savePic under the "/测试" folder name.
     */
    private boolean takeScreenShot() {
        // Created on the first save and then reused for later saves.
        if (shareTo == null) {
            shareTo = new ShareTo(mContext, "护益人生");
        }

        ScrollView scrollView = findViewById(R.id.sv_ver);
        Bitmap bitmap = shareTo.getBitmapByView(scrollView);
        bitmap = ShareTo.compressImage(bitmap);
        shareTo.savePic(this, bitmap, "/测试");


        // Always returns true, and the dialog caller ignores the result.
        return true;
    }


    /**
     * Parses both birth times, applies the true-solar-time value for each person's month and day,
     * and shows each person's four stem-branch pillars.
     */
    void initSitio() {
        int sunTime;
        String str, strW;

        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // For example, year 2000, month index 0, day 5, 3:07 formats as "2000-1-5 3:7".
            // SimpleDateFormat accepts single digits for these numeric fields when parsing.
            Date nowbirth = format.parse(mYear + "-" + (mMonth + 1) + "-" + mDay + " " + mHour + ":" + mMin);
            Date nowbirthW = format.parse(wYear + "-" + (wMonth + 1) + "-" + wDay + " " + wHour + ":" + wMin);

            // The minutes are truncated to a whole number before they are passed to Lunar.
            sunTime = (int) RealSunTime.getRealSunTime(mMonth + 1, mDay);
            int sunTimeW = (int) RealSunTime.getRealSunTime(wMonth + 1, wDay);

            // lunar_m and lunar_w are assigned only when both strings parse, and every later step
            // in init reads them.
            lunar_m = new Lunar(nowbirth, sunTime);
            lunar_w = new Lunar(nowbirthW, sunTimeW);


            // Pillars are listed as year, month, day and hour. Each pillar is a stem followed by a
            // branch, and pillars are separated by two spaces.
            str = Lunar.STEMS[lunar_m.getSolarYearStem()] + Lunar.BRANS[lunar_m.getSolarYearBran()] + "  " + Lunar.STEMS[lunar_m.getSolarMonthStem()] + Lunar.BRANS[lunar_m.getSolarMonthBran()] + "  "
                    + Lunar.STEMS[lunar_m.getDayStemIdx()] + Lunar.BRANS[lunar_m.getDayBranIdx()] + "  "
                    + Lunar.STEMS[lunar_m.getHourStem()] + Lunar.BRANS[lunar_m.getHourBran()];

            strW = Lunar.STEMS[lunar_w.getSolarYearStem()] + Lunar.BRANS[lunar_w.getSolarYearBran()] + "  " + Lunar.STEMS[lunar_w.getSolarMonthStem()] + Lunar.BRANS[lunar_w.getSolarMonthBran()] + "  "
                    + Lunar.STEMS[lunar_w.getDayStemIdx()] + Lunar.BRANS[lunar_w.getDayBranIdx()] + "  "
                    + Lunar.STEMS[lunar_w.getHourStem()] + Lunar.BRANS[lunar_w.getHourBran()];

            tv_stem_bran.setText(str);
            tv_stem_bran_w.setText(strW);
        } catch (ParseException e) {
        }
    }

    /**
     * Builds a FiveElements object from each Lunar and shows the chart, the strength summary and
     * the use, xi, ji and chou elements for both people. It must run after initSitio and before
     * yinyangFit and elementFit, which read element_m and element_w.
     */
    void initElements() {
        element_m = new FiveElements(lunar_m);
        element_w = new FiveElements(lunar_w);
        String xifashen;
        String xifashenW;

        xifashen = element_m.getUseFiveElement() + "、" + element_m.getXiFiveElement();
        xifashenW = element_w.getUseFiveElement() + "、" + element_w.getXiFiveElement();
        tv_element_detail_m.setText("八字喜用神:" + xifashen);
        tv_element_detail_w.setText("八字喜用神:" + xifashenW);
        tv_calendar_m.setText("农历:" + lunar_m.toString() + "日");
        tv_calendar_w.setText("农历:" + lunar_w.toString() + "日");

        float[] fiveElementScore = element_m.getFiveElementValues();
        float[] fiveElementScoreW = element_w.getFiveElementValues();

        // The charts get rounded copies, while elementFit reads the unrounded values again from
        // element_m and element_w.
        float[] statsScoreM = new float[]{Utils.roundHalfUp(fiveElementScore[0]), Utils.roundHalfUp(fiveElementScore[1]), Utils.roundHalfUp(fiveElementScore[2]), Utils.roundHalfUp(fiveElementScore[3]), Utils.roundHalfUp(fiveElementScore[4])};
        float[] statsScoreW = new float[]{Utils.roundHalfUp(fiveElementScoreW[0]), Utils.roundHalfUp(fiveElementScoreW[1]), Utils.roundHalfUp(fiveElementScoreW[2]), Utils.roundHalfUp(fiveElementScoreW[3]), Utils.roundHalfUp(fiveElementScoreW[4])};
        statsViewM.setData(statsScoreM);
        statsViewW.setData(statsScoreW);

        float sameFiveElementsValue, otherFiveElementsValue;
        float sameFiveElementsValueW, otherFiveElementsValueW;
        sameFiveElementsValue = element_m.getSameFiveElementsValue();
        otherFiveElementsValue = element_m.getOtherFiveElementsValue();


        sameFiveElementsValueW = element_w.getSameFiveElementsValue();
        otherFiveElementsValueW = element_w.getOtherFiveElementsValue();

        // The text has four lines: same-kind percentage, other-kind percentage, their rounded
        // difference with its strength label, and the strongest elements.
        String elementStrong = "同类五行:" + Utils.roundHalfUp(sameFiveElementsValue) + "%  " + element_m.getSameFiveElementsStr() + "\n异类五行:" + Utils.roundHalfUp(otherFiveElementsValue)
                + "%  " + element_m.getOtherFiveElementsStr() + "\n同异类差:" + Utils.roundHalfUp((sameFiveElementsValue - otherFiveElementsValue)) + "%  "
                + element_m.getFiveElementStrongStr(sameFiveElementsValue, otherFiveElementsValue) + "\n最旺五行:" + element_m.getStrongElementsStr();

        String elementStrongW = "同类五行:" + Utils.roundHalfUp(sameFiveElementsValueW) + "%  " + element_w.getSameFiveElementsStr() + "\n异类五行:" + Utils.roundHalfUp(otherFiveElementsValueW)
                + "%  " + element_w.getOtherFiveElementsStr() + "\n同异类差:" + Utils.roundHalfUp((sameFiveElementsValueW - otherFiveElementsValueW)) + "%  "
                + element_w.getFiveElementStrongStr(sameFiveElementsValueW, otherFiveElementsValueW) + "\n最旺五行:" + element_w.getStrongElementsStr();

        tv_elements_strong_m.setText(elementStrong);
        tv_elements_strong_w.setText(elementStrongW);


        String use = element_m.getUseFiveElement();
        String xi = element_m.getXiFiveElement();
        String ji = element_m.getJiFiveElement();
        String chou = element_m.getChouFiveElement();

        String useW = element_w.getUseFiveElement();
        String xiW = element_w.getXiFiveElement();
        String jiW = element_w.getJiFiveElement();
        String chouW = element_w.getChouFiveElement();
        String use_xi_ji = "·八字用神：" + use + "\n\n·八字喜神：" + xi + "\n\n";
        // The ji line is left out when it names the same element as xi, and the chou line is left
        // out when it names the same element as use.
        if (!ji.equals(xi)) {
            use_xi_ji += "·八字忌神：" + ji + "\n\n";
        }
        if (!chou.equals(use)) {
            use_xi_ji += "·八字仇神：" + chou;
        }


        String use_xi_ji_w = "·八字用神：" + useW + "\n\n·八字喜神：" + xiW + "\n\n";
        if (!jiW.equals(xiW)) {
            use_xi_ji_w += "·八字忌神：" + jiW + "\n\n";
        }
        if (!chouW.equals(useW)) {
            use_xi_ji_w += "·八字仇神：" + chouW;
        }
        tv_xi_use_ji_m.setText(use_xi_ji);
        tv_xi_use_ji_w.setText(use_xi_ji_w);


    }

    // 返回一个阴阳值
    int getStemYinyang(int v) {
        // Even stem indexes give +1 and odd ones give -1, so two people's values on one pillar add
        // up to -2, 0 or 2.
        return v % 2 == 0 ? 1 : -1;//0~9
    }


    /**
     * Produces two grades: stem polarity matching across the four pillars, and the balance of
     * summed yin and yang element totals over both charts.
     */
    void yinyangFit() {
        /**
         *  先分阳干阴干
         */
        int yearSum = getStemYinyang(lunar_m.getYearStemIndex()) + getStemYinyang(lunar_w.getYearStemIndex());
        int monthSum = getStemYinyang(lunar_m.getSolarMonthStem()) + getStemYinyang(lunar_w.getSolarMonthStem());
        int daySum = getStemYinyang(lunar_m.getDayStemIdx()) + getStemYinyang(lunar_w.getDayStemIdx());
        int hourSum = getStemYinyang(lunar_m.getHourStem()) + getStemYinyang(lunar_w.getHourStem());


        // 除以8算出百分比(分子)
        stemYinyangGrade = 100 - (Math.abs(yearSum) + Math.abs(monthSum) + Math.abs(daySum) + Math.abs(hourSum)) * 100 / 8;
        tv_yinyang_stem_detail.setText(" " + stemYinyangGrade + "分");

        /**
         *  再分五行阳阴
         */

        float yangNumSum = element_m.getFiveElementYangTotal() + element_w.getFiveElementYangTotal();
        float yinNumSum = element_m.getFiveElementYinTotal() + element_w.getFiveElementYinTotal();


        double diff = Math.abs(yangNumSum - yinNumSum);
        // diff / (diff / 200 + 1) equals 200 * diff / (diff + 200) and rises toward 200 as diff
        // grows. Equal totals give 100, and a diff of 100 gives 100 - (int) 66.67 = 34.
        elementYinyangGrade = 100 - (int) (diff / (diff / 200.0 + 1));
        tv_yinyang_elements_detail.setText(" " + elementYinyangGrade + "分 阴:" + Utils.roundHalfUp(yinNumSum) +
                " 阳:" + Utils.roundHalfUp(yangNumSum));

    }


    //根据五行阳阴的值来排序五行等级
    int getElementSortMax(float[] arr, int[] arrIdx) {
        int sign = 0;
        float f = -1;

        for (int i = 0; i < 5; i++) {
            if (arrIdx[i] != 0) continue;
            if (arr[i] > f) {
                f = arr[i];
                sign = i;
            }
        }

        return sign;
    }

    /**
     * Returns a rank per element index, where 1 is the highest score. For example, scores {10, 30,
     * 20, 5, 35} give {4, 2, 3, 5, 1}.
     */
    int[] elementSort(float[] faveElementScore) {
        int[] arrIdx = new int[]{0, 0, 0, 0, 0};
        arrIdx[getElementSortMax(faveElementScore, arrIdx)] = 1;
        arrIdx[getElementSortMax(faveElementScore, arrIdx)] = 2;
        arrIdx[getElementSortMax(faveElementScore, arrIdx)] = 3;
        arrIdx[getElementSortMax(faveElementScore, arrIdx)] = 4;
        arrIdx[getElementSortMax(faveElementScore, arrIdx)] = 5;
        return arrIdx;
    }

    void elementFit() {

        int sumOfCubes = 0;
        float[] fiveElementScore = element_m.getFiveElementValues();
        float[] fiveElementScoreW = element_w.getFiveElementValues();

        int[] sortElementM = elementSort(fiveElementScore);
        int[] sortElementW = elementSort(fiveElementScoreW);

        for (int i = 0; i < 5; i++) {
            // temp is 0 when the two ranks add up to 6, that is, when an element ranks high for
            // one person and equally low for the other. For example, ranks 1 and 5 give 0, while
            // ranks 1 and 1 give 4, which cubes to 64.
            int temp = 6 - sortElementM[i] - sortElementW[i];

            temp = Math.abs(temp);
            sumOfCubes += temp * temp * temp;
        }

        // Identical rankings give cubes of 64+8+0+8+64 = 144 and a grade of 0, while fully
        // opposite rankings give 0 and a grade of 100.
        elementGrade = 100 - (sumOfCubes * 100 / 144);
        tv_elements_detail.setText(" " + elementGrade + "分");

    }


    // 三十组六十花甲纳音 [0,1,2,3,4]
    int getNayinElement(int stemIdx, int branIdx) {

        if (stemIdx % 2 == 1) {
            stemIdx--;
            branIdx--;
        }
        int colIdx = stemIdx / 2;
        int rowIdx = branIdx / 2;
        // Branch pairs 0..5 are folded to 0..2. For example, stem 3 with branch 5 becomes 2 and 4,
        // giving col 1, row 2 and an index of 3, which maps to NAYIN_ORDER[3] = 0.
        if (rowIdx > 2) rowIdx -= 3;

        int nayinIdx = colIdx + rowIdx;
        if (nayinIdx > 4) nayinIdx -= 5;
        nayinIdx = NAYIN_ORDER[nayinIdx];
        return nayinIdx;

    }


    // 干支六合为初始分，三合为四合，纳音同五合
    void aniFit() {
        // Scores the year pillars. The branch relation sets the base score, and the nayin relation
        // adds to it. The tags are kept in gAniStr for sumEmotion.
        aniGrade = 60;// 基础满分为60

        int yearbransum = lunar_m.getYearBranIndex();
        int yearbransumW = lunar_w.getYearBranIndex();
        yearbransum = yearbransum + yearbransumW;
        String gAni = "";

        // Branch pairs adding up to 1 or 13 are (0,1), (2,11), (3,10), (4,9), (5,8) and (6,7).
        if (yearbransum == 13 || yearbransum == 1) {

            aniGrade = 100;
            gAni += "六合 ";

        }

        yearbransum = lunar_m.getYearBranIndex();
        int yearbransum1 = yearbransum - 4;
        if (yearbransum1 < 0) yearbransum1 += 12;
        int yearbransum2 = yearbransum + 4;
        if (yearbransum2 > 11) yearbransum2 -= 12;


        // The second branch is four steps away on the 12-cycle. For example, m = 2 gives targets
        // 10 and 6. Two such branches always add up to an even number, so this case and the 六合
        // case never both apply.
        if (yearbransumW == yearbransum1 || yearbransumW == yearbransum2) {
            aniGrade = 80;
            gAni += "三合 ";
        }

        // 六冲
        yearbransum = lunar_m.getYearBranIndex();
        yearbransum1 = yearbransum - 6;
        if (yearbransum1 < 0) yearbransum1 += 12;

        // m - 6 and m + 6 are the same branch modulo 12. A gap of 6 also excludes both earlier
        // cases, so the base score ends as exactly one of 60, 100, 80 or 50.
        if (yearbransumW == yearbransum1) {
            aniGrade = 50;
        }

        // From here yearbransum, yearbransum1, yearbransumW and yearbransumW2 hold the solar year
        // stem, the solar year branch and the two nayin values. The branch checks above used
        // getYearBranIndex instead.
        yearbransum = lunar_m.getSolarYearStem();
        int yearbransumW2 = lunar_w.getSolarYearStem();
        yearbransum1 = lunar_m.getSolarYearBran();
        yearbransumW = getNayinElement(yearbransum, yearbransum1);
        yearbransumW2 = getNayinElement(yearbransumW2, lunar_w.getSolarYearBran());
        int diff = Math.abs(yearbransumW - yearbransumW2);

        // A difference of 1 or 4 means the two values are neighbours on the five-step cycle,
        // including the wrap between 0 and 4.
        if (diff == 0) {
            aniGrade += 20;
            gAni += "纳音相同 ";
        } else if (diff == 1 || diff == 4) {
            aniGrade += 30;
            gAni += "纳音相生 ";
        }

        gAniStr = gAni;

        // For example, 100 + 30 is capped to 100, while 50 + 20 stays at 70.
        if (aniGrade > 100) aniGrade = 100;

        tv_year_detail.setText(" " + aniGrade + "分 " + gAni);

    }
    /**
     * 八字合婚
     */
    String gHunStemRelate = "", gHunBranRelate = "", gHunBranMid = "";
    String gHutsheStemRelate = "", gHutsheBranRelate = "";

    void huTsheHunyinFit() {
        // The month pillar is scored as hunyin and the day pillar as hutshe.
        int monthStem = lunar_m.getSolarMonthStem();
        int monthBran = lunar_m.getSolarMonthBran();
        int dayStem = lunar_m.getDayStemIdx();
        int dayBran = lunar_m.getDayBranIdx();

        int monthStemW = lunar_w.getSolarMonthStem();
        int monthBranW = lunar_w.getSolarMonthBran();
        int dayStemW = lunar_w.getDayStemIdx();
        int dayBranW = lunar_w.getDayBranIdx();

        int tempValue;

        String str = "";

        // 天干五合
        tempValue = Math.abs(monthStem / 2 - monthStemW / 2);


        if (tempValue == 0) {
            hunyinGrade = hunyinGrade + 30;
            str += "天干比和 ";
            gHunStemRelate = "比和";
        } else if (tempValue == 1 || tempValue == 4) {
            hunyinGrade = hunyinGrade + 40;
            str += "天干相生 ";
            gHunStemRelate = "相生";
        } else {
            // Otherwise it checks whether the raw stems are five apart. For example, stems 0 and 5
            // are in groups 0 and 2, whose gap of 2 falls through to here, and a raw gap of 5
            // gives 相合 with +20.
            tempValue = Math.abs(monthStem - monthStemW);
            if (tempValue == 5) {
                hunyinGrade = hunyinGrade + 20;
                str += "天干相合 ";
                gHunStemRelate = "相合";
            } else {
                gHunStemRelate = "相克";
            }
        }

        // Maps each of the 12 branch indexes to one of five groups, and these groups are compared
        // in the same way as the stem groups.
        int[] branElements = new int[]{4, 2, 0, 0, 2, 1, 1, 2, 3, 3, 2, 4};
        int branEle = branElements[monthBran];
        int branEleW = branElements[monthBranW];
        int gMid = 0;
        tempValue = Math.abs(branEle - branEleW);

        if (tempValue == 0) {
            hunyinGrade = hunyinGrade + 65;
            str += "地支比和 ";
            gHunBranRelate = "比和";
        } else if (tempValue == 1 || tempValue == 4) {
            hunyinGrade = hunyinGrade + 70;
            str += "地支相生 ";
            gHunBranRelate = "相生";
        } else if (tempValue == 2) {//相克
            gMid = Math.min(branEle, branEleW) + 1;
            gHunBranMid = ELEMENTS_STR[gMid];  //生助我的五行
        } else {
            gMid = Math.max(branEle, branEleW) + 1;
            if (gMid > 4) gMid -= 5;
            gHunBranMid = ELEMENTS_STR[gMid];  //我生助的五行
        }

        int gsum = monthBran + monthBranW;

        // A six-combination pair adds 60 and replaces any earlier branch label. The total is
        // capped to 100 further down.
        if (gsum == 13 || gsum == 1) {
            hunyinGrade += 60;
            str += "地支六合 ";
            gHunBranRelate = "六合";
        }
        // The label stays empty only for gaps of 2 or 3, and both of those set gHunBranMid, so
        // sumEmotion always has a middle element when it reads 相克.
        if (gHunBranRelate == "") gHunBranRelate = "相克";


        String strHutshe = "";

        // 天干五合
        tempValue = Math.abs(dayStem / 2 - dayStemW / 2);

        if (tempValue == 0) {
            hutsheGrade = hutsheGrade + 30;
            strHutshe += "天干比和 ";
            gHutsheStemRelate = "比和";
        } else if (tempValue == 1 || tempValue == 4) {
            hutsheGrade = hutsheGrade + 40;
            strHutshe += "天干相生 ";
            gHutsheStemRelate = "相生";
        } else {
            tempValue = Math.abs(dayStem - dayStemW);
            if (tempValue == 5) {
                hutsheGrade = hutsheGrade + 20;
                strHutshe += "天干相合 ";
                gHutsheStemRelate = "相合";
            } else {
                gHutsheStemRelate = "相克";
            }
        }


        // The day branches use the same group test, but without the middle element that the month
        // branches compute.
        branEle = branElements[dayBran];
        branEleW = branElements[dayBranW];
        tempValue = Math.abs(branEle - branEleW);

        if (tempValue == 0) {
            hutsheGrade = hutsheGrade + 65;
            strHutshe += "地支比和 ";
            gHutsheBranRelate = "比和";
        } else if (tempValue == 1 || tempValue == 4) {
            hutsheGrade = hutsheGrade + 70;
            strHutshe += "地支相生 ";
            gHutsheBranRelate = "相生";
        }

        gsum = dayBran + dayBranW;

        if (gsum == 13 || gsum == 1) {
            hutsheGrade += 60;
            strHutshe += "地支六合 ";
            gHutsheBranRelate = "六合";
        }
        if (gHutsheBranRelate == "") gHutsheBranRelate = "相克";

        // The largest possible sum, 40 + 70 + 60 = 170, is capped to 100.
        if (hutsheGrade > 100) hutsheGrade = 100;
        tv_hutshe_detail.setText(" " + hutsheGrade + "分 " + strHutshe);


        if (hunyinGrade > 100) hunyinGrade = 100;
        tv_hunyin_detail.setText(" " + hunyinGrade + "分 " + str);
    }

    /**
     * Builds the emotion and work texts only from the labels and grades that the earlier steps
     * left, so it must run last in the chain.
     */
    void sumEmotion() {
        /**
         * 情感指数
         */
        String strEmotion = "";

        if (gHunBranRelate.contains("相克")) {
            strEmotion += "婚姻宫虽不相生,可通过催旺" + gHunBranMid + "五行来通关，从而和睦相处,";
        } else {
            strEmotion += "婚姻宫" + gHunBranRelate + ",你们在婚姻中融洽相处，相敬如宾,";
        }


        if (gHunStemRelate.contains("相克")) {
            strEmotion += "在婚姻中偶有一些表面小冲突，并不要紧。";
        } else {
            strEmotion += "在外人眼中你们也是相处和谐。";
        }

        strEmotion += "\n\n";
        if (gHutsheStemRelate.contains("相克")) {
            strEmotion += "你们在恋爱相处中偶有表面小冲突,";
        } else {
            strEmotion += "夫妻宫天干" + gHutsheStemRelate + ",你们在恋爱见面中互相觉得很合适,";
        }

        if (gHutsheBranRelate.contains("相克")) {
            strEmotion += "思维观念有些许差别，需要双方多互相理解。";
        } else {
            strEmotion += "相处过程中都能懂对方，心有灵犀，一见如故。";
        }

        // A value above 60 can only be 75 or 100, given the steps that yinyangFit produces.
        if (stemYinyangGrade > 60) {
            strEmotion += "\n\n你们八字阴阳互补，能一唱一和。";
        }

        int stemyinyangTotal = 0, stemyinyangTotalW = 0;
        stemyinyangTotal = getStemYinyang(lunar_m.getYearStemIndex()) + getStemYinyang(lunar_m.getSolarMonthStem()) + getStemYinyang(lunar_m.getDayStemIdx()) +
                getStemYinyang(lunar_m.getHourStem());

        stemyinyangTotalW = getStemYinyang(lunar_w.getYearStemIndex()) + getStemYinyang(lunar_w.getSolarMonthStem()) + getStemYinyang(lunar_w.getDayStemIdx()) +
                getStemYinyang(lunar_w.getHourStem());
        // Each total is in {-4, -2, 0, 2, 4}, so the check skips a 2-to-2 split. A message is
        // added only when both people lean the same way.
        if (Math.abs(stemyinyangTotal) > 1 && Math.abs(stemyinyangTotalW) > 1) {
            if (stemyinyangTotal > 0 && stemyinyangTotalW > 0) {
                strEmotion += "\n\n你们八字天干都偏阳，日常相处多注意言辞，需要做到互相谦让。";
            } else if (stemyinyangTotal < 0 && stemyinyangTotalW < 0) {
                strEmotion += "\n\n你们八字天干都偏阴性的多，日常相处多主动，营造活泼温馨的氛围。";
            }
        }

        tv_emotion.setText(strEmotion);

        /**
         * 事业指数
         */
        String strWork = "";

        if (elementGrade > 60) {
            strWork += "你们五行互补性很高，在事业中能相互扶持，共同进步。";
        } else {
            strWork += "你们可向共同的事业一起奋斗，成为事业上的伙伴。";
        }

        // Every way of reaching a grade above 60 adds at least one tag, so gAniStr is never empty
        // here.
        if (aniGrade > 60) {
            strWork += "\n\n你们八字" + gAniStr + ",事业中能做到默契配合。";
        }
        tv_work.setText(strWork);
    }

    /**
     * The order is fixed: Lunar, then FiveElements, then the grades, then the texts that read
     * those grades.
     */
    private void init() {

        initSitio();
        initElements();
        yinyangFit(); // 两人阴阳类似程度
        elementFit(); // 两人五行匹配程度
        aniFit(); //年柱纳音
        huTsheHunyinFit(); //干支婚合
        sumEmotion(); //综合命题输出
        // 分数所占比例
        float celGrade = 0;
        // The weights add up to 1. For example, hunyin 100, hutshe 100, ani 80, element yin-yang
        // 34, element 50 and stem 75 give 60 + 20 + 4 + 1.7 + 2.5 + 3.75 = 91.95.
        celGrade += hunyinGrade * 0.6;//婚姻
        celGrade += hutsheGrade * 0.2;// 情感
        celGrade += aniGrade * 0.05; // 地支
        celGrade += elementYinyangGrade * 0.05;// 五行阴阳
        celGrade += elementGrade * 0.05;// 五行个数
        celGrade += stemYinyangGrade * 0.05;//天干阴阳

        String achv = "";

        // A score of 91.95 falls in the first band. The bands are checked from the highest down,
        // so each score gets exactly one label.
        if (celGrade >= 90) {
            achv = "天仙配";
        } else if (celGrade >= 80) {
            achv = "般配";
        } else if (celGrade >= 60) {
            achv = "合适";
        } else {
            achv = "一般";
        }

        String celfSt = Utils.roundHalfUp(celGrade) + "分 " + achv;

        tv_grade.setText(celfSt);
    }


}
