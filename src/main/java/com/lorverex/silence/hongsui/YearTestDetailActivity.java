/*
 * Shows a yearly fortune reading for one birth moment, passed in through the launching Intent,
 * against a chosen target year. onCreate binds the views and then runs init, which turns the
 * target year into a stem and branch. init then builds the four pillars and the decade-luck list
 * through SiTioRule and Lunar, and fills the five-element, year-analysis, decade-luck, emotion,
 * work and score sections in a fixed order. Later steps read fields set by earlier ones
 * (siTioRule, lunar_m, useElement, xiElement, unSin), so that order must hold. A save button
 * renders the scroll content to an image in the gallery, with the storage grant cached in
 * SharedPreferences.
 */
package com.lorverex.silence.hongsui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import com.lorverex.silence.utils.SiTioRule;
import com.lorverex.silence.utils.Utils;
import com.lorverex.silence.widget.StatsView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class YearTestDetailActivity extends AppCompatActivity {
    Context mContext;
    TextView tv_year_detail;
    /**
     * Rows are the pillars (0 year, 1 month, 2 day, 3 hour, as the labels in initYearTime show);
     * column 0 holds the stem and column 1 the branch.
     */
    TextView[][] tv_sitio = new TextView[4][2];
    TextView tv_sitio_tshin0, tv_sitio_tshin1, tv_sitio_tshin2, tv_sitio_tshin3;
    TextView tv_sitio_bran_h0, tv_sitio_bran_h1, tv_sitio_bran_h2, tv_sitio_bran_h3;
    TextView tv_text_un, tv_un_up, tv_un_down, tv_un_soo;

    TextView tv_elements_strong_m, tv_elements_strong_w;
    TextView tv_element_detail_m, tv_element_detail_w, tv_calendar_m, tv_elements_detail;
    StatsView statsViewM;
    TextView tv_emotion, tv_work, tv_grade, tv_yinyang_elements_detail, tv_yinyang_stem_detail;
    TextView tv_xi_use_ji_m, tv_xi_use_ji_w;

    /**
     * mMonth is zero-based; initSitio adds 1 before building the date string.
     */
    int mYear, mMonth, mDay, mHour, mMin;
    /**
     * Target year for the reading; init derives yearTimeStemIndex and yearTimeBranIndex from it.
     */
    int yearTime;
    /**
     * Compared with "m" in initSitio and with "w" in setEmotion.
     */
    String sex;
    String yearTimeStem, yearTimeBran;
    /**
     * Indices into Lunar.STEMS (0–9) and Lunar.BRANS (0–11).
     */
    int yearTimeStemIndex, yearTimeBranIndex;

    SiTioRule siTioRule;
    /**
     * Ten-god label of the current decade luck; set by initYearTimeDaUn and read by setWork, so
     * setWork must run after it.
     */
    String unSin;
    /**
     * Set by initElements and used by initYearTime for the branch-element check.
     */
    String useElement, xiElement;


    /**
     * Weighted together with hunyinGrade and hutsheGrade into the score shown by init.
     */
    int aniGrade, elementGrade, elementYinyangGrade, stemYinyangGrade;

    /**
     * Request code that onRequestPermissionsResult matches to recognise its own storage request.
     */
    final int REQUEST_CODE_STORAGE = 0;
    /**
     * Created lazily by takeScreenShot on the first save.
     */
    ShareTo shareTo = null;
    SharedPreferences spInfo;

    Lunar lunar_m = null;


    FiveElements element_m = null;

    /**
     * Stem combination partner: index i maps to (i + 5) mod 10, so 0 pairs with 5 and 7 with 2.
     */
    int[] STEM_HAP_ARR = {5, 6, 7, 8, 9, 0, 1, 2, 3, 4};
    /**
     * Branch six-combination partner: each pair sums to 1 mod 12, so 0↔1, 2↔11 and 6↔7.
     */
    int[] LAK_HAP_ARR = {1, 0, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2};
    int hutsheGrade = 0;
    int hunyinGrade = 0;//婚姻格数
    /**
     * Final lookup in getNayinElement, turning its folded 0–4 value into the returned element
     * index.
     */
    int[] NAYIN_ORDER = {4, 3, 1, 0, 2};

    String gAniStr = "";

    String[] ELEMENTS_STR = {"木" , "火" , "土" , "金" , "水"};

    String gHunStemRelate = "";
    String gHunBranRelate = "";
    String gHunBranMid = "";
    String gHutsheStemRelate = "";
    String gHutsheBranRelate = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year_test_detail);
        mContext = this;

        // Missing int extras default to 0. sex must be present, because initSitio passes it to
        // String.endsWith, which throws on null.
        Intent intent = getIntent();
        mYear = intent.getIntExtra("mYear", 0);
        mMonth = intent.getIntExtra("mMonth", 0);
        mDay = intent.getIntExtra("mDay", 0);
        mHour = intent.getIntExtra("mHour", 0);
        mMin = intent.getIntExtra("mMin", 0);
        yearTime = intent.getIntExtra("yearTime", 0);
        sex = intent.getStringExtra("sex");

        // Views must be bound before init writes text into them.
        findView();
        init();
        checkRequestPermissions();
    }

    private void findView() {
        // Each pillar gets an up (stem) and down (branch) view, so tv_sitio[i][0] is the stem of
        // pillar i.
        tv_sitio[0][0] = findViewById(R.id.tv_sitio_up0);
        tv_sitio[0][1] = findViewById(R.id.tv_sitio_down0);
        tv_sitio[1][0] = findViewById(R.id.tv_sitio_up1);
        tv_sitio[1][1] = findViewById(R.id.tv_sitio_down1);
        tv_sitio[2][0] = findViewById(R.id.tv_sitio_up2);
        tv_sitio[2][1] = findViewById(R.id.tv_sitio_down2);
        tv_sitio[3][0] = findViewById(R.id.tv_sitio_up3);
        tv_sitio[3][1] = findViewById(R.id.tv_sitio_down3);

        tv_sitio_tshin0 = findViewById(R.id.tv_sitio_tshin0);
        tv_sitio_tshin1 = findViewById(R.id.tv_sitio_tshin1);
        tv_sitio_tshin2 = findViewById(R.id.tv_sitio_tshin2);
        tv_sitio_tshin3 = findViewById(R.id.tv_sitio_tshin3);

        tv_sitio_bran_h0 = findViewById(R.id.tv_sitio_bran_h0);
        tv_sitio_bran_h1 = findViewById(R.id.tv_sitio_bran_h1);
        tv_sitio_bran_h2 = findViewById(R.id.tv_sitio_bran_h2);
        tv_sitio_bran_h3 = findViewById(R.id.tv_sitio_bran_h3);

        tv_text_un = findViewById(R.id.tv_text_un);
        tv_un_up = findViewById(R.id.tv_un_up);
        tv_un_down = findViewById(R.id.tv_un_down);
        tv_un_soo = findViewById(R.id.tv_un_soo);

        statsViewM = findViewById(R.id.statsViewM);
        tv_element_detail_m = findViewById(R.id.tv_element_detail_m);
        tv_element_detail_w = findViewById(R.id.tv_element_detail_w);
        tv_elements_strong_m = findViewById(R.id.tv_elements_strong_m);
        tv_elements_strong_w = findViewById(R.id.tv_elements_strong_w);
        tv_xi_use_ji_m = findViewById(R.id.tv_xi_use_ji_m);
        tv_xi_use_ji_w = findViewById(R.id.tv_xi_use_ji_w);
        tv_yinyang_stem_detail = findViewById(R.id.tv_yinyang_stem_detail);
        tv_calendar_m = findViewById(R.id.tv_calendar_m);

        tv_emotion = findViewById(R.id.tv_emotion);
        tv_work = findViewById(R.id.tv_work);
        tv_grade = findViewById(R.id.tv_grade);

        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving goes through a confirmation dialog first.
                setSaveDialog();
            }
        });

    }




    //保存对话框, 保存到相册
    public void setSaveDialog()
    {
        // Only a positive button is set, so dismissing the dialog saves nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("以图片形式保存到相册");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                takeScreenShot();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Asks for read and write storage once, skipping the check when a prior grant is cached under
     * "storePermission".
     */
    void checkRequestPermissions(){
        Boolean storePermission = false;
        spInfo = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        storePermission = spInfo.getBoolean("storePermission", false);
        // Below Android M these permissions are granted at install, so nothing is asked or cached
        // there.
        if(!storePermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            String[] permissions = new String[2];
            permissions[0] = Manifest.permission.READ_EXTERNAL_STORAGE;
            permissions[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            if(ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED){
                // The outcome arrives in onRequestPermissionsResult with REQUEST_CODE_STORAGE.
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_STORAGE);
            } else if(!storePermission){
                // When both permissions are already held, the flag is cached so later launches
                // skip the check.
                SharedPreferences.Editor edit = spInfo.edit();
                edit.putBoolean("storePermission", true);
                edit.commit();
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == REQUEST_CODE_STORAGE){
            // an interrupted request delivers no results and counts as denied
            Boolean permissionGranted = grantResults.length > 0;
            // A single denied entry marks the whole request as denied.
            for(int i=0;i < grantResults.length; ++i){
                int result = grantResults[i];
                if(result != PackageManager.PERMISSION_GRANTED){
                    permissionGranted = false;
                    break;
                }
            }
            if(permissionGranted){
                // commit writes synchronously, so the flag is on disk before the next launch reads
                // it.
                SharedPreferences.Editor edit = spInfo.edit();
                edit.putBoolean("storePermission", true);
                edit.commit();
            } else{
                Toast.makeText(getApplicationContext(), "存储权限被拒绝", Toast.LENGTH_LONG).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Renders the sv_ver ScrollView to a bitmap, passes it through ShareTo.compressImage and hands
     * it to savePic with a subfolder and title; always returns true.
     */
    private boolean takeScreenShot() {
        if (shareTo == null) {
            shareTo = new ShareTo(mContext, "护益人生");
        }
        ScrollView sv_ver = findViewById(R.id.sv_ver);
        shareTo.savePic(this, ShareTo.compressImage(shareTo.getBitmapByView(sv_ver)), "/测试", "流年测试");
        return true;
    }

    /**
     * Parses the birth moment, builds lunar_m and siTioRule, and fills the pillar grid and
     * decade-luck rows.
     */
    void initSitio() {
        int month = mMonth + 1;
        // The parts are not zero-padded, e.g. "1990-3-5 7:8"; the default lenient SimpleDateFormat
        // still parses single-digit fields between separators.
        String birth_str = "" + mYear + "-" + month + "-" + mDay + " " + mHour + ":" + mMin;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date birth_date = sdf.parse(birth_str);
            // The same integer value from RealSunTime is passed to both Lunar and SiTioRule, so
            // both work from one adjusted clock.
            int sysTimeClockValue = (int) RealSunTime.getRealSunTime(month, mDay);
            lunar_m = new Lunar(birth_date, sysTimeClockValue);
            // "m" maps to 0 and any other value to 1.
            siTioRule = new SiTioRule(birth_date, sysTimeClockValue, "m".endsWith(sex) ? 0 : 1);
            setSiTio(siTioRule.getSiTioInts(), siTioRule.getTshinStrings(), siTioRule.getHideStemStrings());
            setTaUn(siTioRule.getTaUnInts(), siTioRule.getUnSooBase());

        } catch (ParseException e) {
        }
    }

    private void setSiTio(int[][] siTio, String[] tshinStrings, String[] hideStemStrings) {
        //depend on siTio.length equals 4
        for (int i = 0; i < 4; ++i) {
            tv_sitio[i][0].setText(Lunar.STEMS[siTio[i][0]]);
            tv_sitio[i][1].setText(Lunar.BRANS[siTio[i][1]]);
        }
        // tshinStrings has three entries that skip the day pillar: index 2 fills the hour slot,
        // and the day slot gets the fixed label 日.
        tv_sitio_tshin0.setText(tshinStrings[0]);
        tv_sitio_tshin1.setText(tshinStrings[1]);
        tv_sitio_tshin2.setText("日");
        tv_sitio_tshin3.setText(tshinStrings[2]);
        // hideStemStrings has one entry per pillar, in pillar order.
        tv_sitio_bran_h0.setText(hideStemStrings[0]);
        tv_sitio_bran_h1.setText(hideStemStrings[1]);
        tv_sitio_bran_h2.setText(hideStemStrings[2]);
        tv_sitio_bran_h3.setText(hideStemStrings[3]);
    }

    /**
     * Lists each luck period's stem in one row and its branch in another, joined by two spaces so
     * the columns line up with the age row.
     */
    private void setTaUn(int[][] taUn, int unSooBase) {
        String strUp = "";
        String strDown = "";
        for (int i = 0; i < taUn.length; ++i) {
            strUp += (Lunar.STEMS[taUn[i][0]] + "  ");
            strDown += (Lunar.BRANS[taUn[i][1]] + "  ");
        }
        // The luck heading is made visible only once rows exist to show.
        tv_text_un.setVisibility(View.VISIBLE);
        tv_un_up.setText(strUp);
        tv_un_down.setText(strDown);
        // Always six age labels, starting at unSooBase in steps of 10, whatever the length of
        // taUn; a base of 3 gives "3  13  23  33  43  53".
        tv_un_soo.setText(unSooBase + "  " + (unSooBase + 10) + "  " + (unSooBase + 20) + "  " + (unSooBase + 30) + "  " + (unSooBase + 40) + "  " + (unSooBase + 50));
    }


    /**
     * Fills the five-element chart and texts from a FiveElements built on lunar_m, and stores the
     * use and xi elements for initYearTime.
     */
    void initElements() {

        element_m = new FiveElements(lunar_m);
        String yF_m = element_m.getUseFiveElement() + "、" + element_m.getXiFiveElement();
        String detail;

        detail = "八字喜用神:" + yF_m;
        tv_element_detail_m.setText(detail);

        tv_calendar_m.setText("出生日期:农历" +  lunar_m.toString() + "日");

        // Each of the five values is rounded before it reaches the StatsView; the texts below
        // label these values with %.
        float values[] = element_m.getFiveElementValues();
        float per[] = new float[]{
                Utils.roundHalfUp(values[0]),
                Utils.roundHalfUp(values[1]),
                Utils.roundHalfUp(values[2]),
                Utils.roundHalfUp(values[3]),
                Utils.roundHalfUp(values[4])};
        statsViewM.setData(per);

        float valueSameElements = element_m.getSameFiveElementsValue();
        float valueOtherElements = element_m.getOtherFiveElementsValue();
        // The third line shows same minus other, e.g. 55 and 45 give a difference of 10.
        detail = "同类五行:" + Utils.roundHalfUp(valueSameElements) + "%  " + element_m.getSameFiveElementsStr()
                + "\n异类五行:" + Utils.roundHalfUp(valueOtherElements) + "%  " + element_m.getOtherFiveElementsStr()
                + "\n同异类差:" + Utils.roundHalfUp(valueSameElements - valueOtherElements) + "%  " + element_m.getFiveElementStrongStr(valueSameElements, valueOtherElements)
                + "\n最旺五行:" + element_m.getStrongElementsStr();
        tv_elements_strong_m.setText(detail);

        // Stored in fields because initYearTime tests the target year's branch against them.
        useElement = element_m.getUseFiveElement();
        xiElement = element_m.getXiFiveElement();
        String jiElement = element_m.getJiFiveElement();
        String chouElement = element_m.getChouFiveElement();
        detail = "·八字用神：" + useElement + "\n·八字喜神：" + xiElement + "\n";
        // The ji line is left out when it equals xi, and the chou line when it equals use, so no
        // element is listed twice.
        if (!jiElement.equals(xiElement)) {
            detail += ("·八字忌神：" + jiElement + "\n");
        }
        if (!chouElement.equals(useElement)) {
            detail += ("·八字仇神：" + chouElement);
        }
        tv_xi_use_ji_m.setText(detail);
    }



    /**
     * Builds three texts for the target year: the branch's ten-god and element match, combinations
     * and conflicts with the pillars, and the twelve-stage position of the day stem.
     */
    void initYearTime() {
        TextView tv_year_time_detail = findViewById(R.id.tv_year_time_detail);
        String detailAll = "";
        String detail = yearTime + yearTimeStem + yearTimeBran + "年，";
        detail += ("地支" + yearTimeBran + "为" + siTioRule.getTshinByBran(yearTimeBranIndex) + "当旺。");
        detailAll = detail;
        // For each branch index, the element characters it carries; index 1 gives "土水金".
        String[] BRAN_FIVE_ELEMENTS_STRING = new String[]{"水", "土水金", "木火土", "木", "土木水", "火土金", "火土", "土火木", "金水木", "金", "土金火", "水木"};
        String branWSX = BRAN_FIVE_ELEMENTS_STRING[yearTimeBranIndex];
        // contains matches when any listed element equals use or xi; e.g. branch index 1 with
        // useElement 水 adds the auspicious sentence.
        if (branWSX.contains(useElement) || branWSX.contains(xiElement)) {
            detailAll += (yearTimeBran + "又为喜用神，流年大吉。");
        }
        tv_year_time_detail.setText(detailAll);

        detailAll = "";
        TextView tv_hap = findViewById(R.id.tv_anlyse_hap);
        int[][] siTio = siTioRule.getSiTioInts();
        detail = "";
        // Example: year stem index 0 gives partner 5, and every pillar whose stem is 5 adds a
        // combination sentence, so several pillars can match.
        int temp = STEM_HAP_ARR[yearTimeStemIndex];
        String stemTemp = Lunar.STEMS[temp];
        if (temp == siTio[0][0]) {
            detail += (yearTimeStem + "与年干" + stemTemp + "相合，");
        }
        if (temp == siTio[1][0]) {
            detail += (yearTimeStem + "与月干" + stemTemp + "相合，");
        }
        if (temp == siTio[2][0]) {
            detail += (yearTimeStem + "与日干" + stemTemp + "相合，");
        }
        if (temp == siTio[3][0]) {
            detail += (yearTimeStem + "与时干" + stemTemp + "相合，");
        }
        detailAll = detail;
        detail = "";
        // Same test for branches: year branch 2 looks for pillar branch 11.
        temp = LAK_HAP_ARR[yearTimeBranIndex];
        stemTemp = Lunar.BRANS[temp];
        if (temp == siTio[0][1]) {
            detail += (yearTimeBran + "与年支" + stemTemp + "六合，");
        }
        if (temp == siTio[1][1]) {
            detail += (yearTimeBran + "与月支" + stemTemp + "六合,");
        }
        if (temp == siTio[2][1]) {
            detail += (yearTimeBran + "与日支" + stemTemp + "六合，");
        }
        if (temp == siTio[3][1]) {
            detail += (yearTimeBran + "与时支" + stemTemp + "六合，");
        }
        detailAll += (detail);
        // The "流年吉利" suffix is added only when at least one stem or branch combination was found.
        if (!detailAll.isEmpty()) {
            detailAll += ("流年吉利。");
        }

        detail = "";
        // A clash is a branch distance of exactly 6, e.g. indices 0 and 6 or 9 and 3.
        if (Math.abs(yearTimeBranIndex - siTio[2][1]) == 6) {
            detail += ("流年冲日支，");
        }
        if (Math.abs(yearTimeBranIndex - siTio[0][1]) == 6) {
            detail += ("流年冲年支，");
        }
        // Harm partner table: each pair sums to 7 mod 12, so 0↔7 and 8↔11.
        int[] opposedIdx = new int[]{7, 6, 5, 4, 3, 2, 1, 0, 11, 10, 9, 8};
        temp = opposedIdx[yearTimeBranIndex];
        if (temp == siTio[2][1]) {
            detail += ("流年" + yearTimeBran + "与日支相害;");
        }
        if (temp == siTio[0][1]) {
            detail += ("流年" + yearTimeBran + "与年支相害;");
        }
        // Four pillar branch characters in pillar order; allSitioStr adds the year branch.
        String sitioStr = Lunar.BRANS[siTio[0][1]] + Lunar.BRANS[siTio[1][1]]
                + Lunar.BRANS[siTio[2][1]] + Lunar.BRANS[siTio[3][1]];
        String allSitioStr = sitioStr + yearTimeBran;
        // A three-way punishment needs the year branch in the group and all three branches among
        // the five; only the first matching case in the chain is added.
        if ("寅巳申".contains(yearTimeBran) && allSitioStr.contains("寅") && allSitioStr.contains("巳") && allSitioStr.contains("申")) {
            detail += ("流年" + yearTimeBran + "与四柱成寅巳申三刑;");
        } else if ("丑戌未".contains(yearTimeBran) && allSitioStr.contains("丑") && allSitioStr.contains("戌") && allSitioStr.contains("未")) {
            detail += ("流年" + yearTimeBran + "与四柱成丑戌未三刑;");
        } else if ("子卯".contains(yearTimeBran) && allSitioStr.contains("子") && allSitioStr.contains("卯")) {
            detail += ("流年" + yearTimeBran + "与四柱成子卯相刑;");
        } else if ("辰".contains(yearTimeBran) && sitioStr.contains("辰")) {
            detail += ("流年" + yearTimeBran + "与四柱成辰辰相刑;");
        } else if ("亥".contains(yearTimeBran) && sitioStr.contains("亥")) {
            detail += ("流年" + yearTimeBran + "与四柱成亥亥相刑;");
        } else if ("午".contains(yearTimeBran) && sitioStr.contains("午")) {
            detail += ("流年" + yearTimeBran + "与四柱成午午相刑;");
        } else if ("酉".contains(yearTimeBran) && sitioStr.contains("酉")) {
            detail += ("流年" + yearTimeBran + "与四柱成酉酉相刑;");
        }
        detailAll += detail;
        // tv_hap is shown only when some sentence was built; otherwise it keeps its layout
        // visibility.
        if (!detailAll.isEmpty()) {
            detailAll = "合局:" + detailAll;
            tv_hap.setVisibility(View.VISIBLE);
            tv_hap.setText(detailAll);
        }

        TextView tvTiangSing = findViewById(R.id.tv_tiang_sing);
        String[] TIAN_DI_SING = new String[]{"长生", "沐浴", "冠带", "临官", "帝旺", "衰", "病", "死", "墓", "绝", "胎", "养"};
        int tiangSing = 0;
        // Per day stem, the branch index where the 长生 stage starts; stem 0 starts at 11.
        int[] TIAN_DI = new int[]{11, 6, 2, 9, 2, 9, 5, 0, 8, 3};
        int sitioDayStem = siTio[2][0];
        tiangSing = TIAN_DI[sitioDayStem];
        String[] TIANG_SING_DETAIL = new String[]{
                "有活力，想法多，能独辟蹊径",
                "行桃花运，当心漏财，当心烂桃花劫",
                "有小成就而喜庆",
                "事业上有所建树而喜庆",
                "贵吉，利禄运旺，最完善的阶段",
                "活力有所下降，受挫折压抑必须打起精神来",
                "精神萎靡，办事迟疑，须坚决面对，不必犹豫",
                "容易固执己见，一条路走到黑，须开拓胸怀，多听多看",
                "主稳定，在家里安家度日，少行走，不去远处，不做大的项目投资",
                "许多事情会有所阻碍",
                "衣食无忧",
                "主福，有贵人来协助，易有情感问题"
        };
        // Even day stems count stages forward, odd ones backward, both wrapped into 0–11. Stem 0
        // with year branch 2 gives 2 − 11 + 12 = 3, which is 临官; stem 1 with branch 4 gives 6 − 4
        // = 2, which is 冠带.
        if (siTio[2][0] % 2 == 0) {
            //yang gan, shun  x - y
            tiangSing = yearTimeBranIndex - tiangSing;
            if (tiangSing < 0) {
                tiangSing += 12;
            }
        } else {
            tiangSing = tiangSing - yearTimeBranIndex;
            if (tiangSing < 0) {
                tiangSing += 12;
            }
        }
        tvTiangSing.setText("长生:流年地支为" + TIAN_DI_SING[tiangSing] + "地," + ("当年" + TIANG_SING_DETAIL[tiangSing]));

    }

    /**
     * Finds the decade luck period that covers the target year and reports its ten-god and
     * combinations with the pillars.
     */
    void initYearTimeDaUn() {
        // Age in the target year, counted as a plain difference of years.
        int index = yearTime - mYear;

        int unSooBase = siTioRule.getUnSooBase();
        int dysIndex = 0;
        // Before the first luck age, dysIndex is −1 and the month pillar stands in. Otherwise it
        // is the whole decade count: base 3 at age 25 gives (25 − 3) / 10 = 2.
        if (index >= unSooBase) {
            dysIndex = (index - unSooBase) / 10;
        } else {
            dysIndex = -1;
        }
        int[][] taUnInts = siTioRule.getTaUnInts();

        int stemIdx = -1, branIdx = -1;
        if (dysIndex == -1) {
            stemIdx = siTioRule.getSiTioInts()[1][0];//month stem
            branIdx = siTioRule.getSiTioInts()[1][1];//month branch
        } else {
            stemIdx = taUnInts[dysIndex][0];
            branIdx = taUnInts[dysIndex][1];
        }
        String dyStem = Lunar.STEMS[stemIdx];
        String dyBran = Lunar.BRANS[branIdx];

        String workWithStem, workWithBran;
        //decide work with bran or stem
        if (((index + 10) - unSooBase) % 10 < 5) {
            workWithStem = dyStem;
            // In the stem half, workWithBran also holds the stem, so the equals test below takes
            // the stem branch of the if.
            workWithBran = dyStem;
        } else {
            // In the branch half, the ten-god comes from the branch's hidden stems.
            workWithStem = siTioRule.BRAN_HIDE_STEM_STRING[branIdx];
            workWithBran = dyBran;
        }
        // Stored for setWork.
        unSin = siTioRule.getTshinByStems(workWithStem);
        String detailAll = "", detail;
        detail = "当前走" + dyStem + dyBran + "大运," + workWithBran + "为" + unSin + ";";
        detailAll += detail;

        int[][] sitio = siTioRule.getSiTioInts();
        // Only one kind of combination is reported, matching the half of the period the age falls
        // in.
        if (workWithBran.equals(dyBran)) {
            //branch hap
            int temp = LAK_HAP_ARR[branIdx];
            String branTemp = Lunar.BRANS[temp];
            if (temp == sitio[0][1]) {
                detail = dyBran + "与年支" + branTemp + "六合;";
                detailAll += detail;
            }
            if (temp == sitio[1][1]) {
                detail = dyBran + "与月支" + branTemp + "六合;";
                detailAll += detail;
            }
            if (temp == sitio[2][1]) {
                detail = dyBran + "与日支" + branTemp + "六合;";
                detailAll += detail;
            }
            if (temp == sitio[3][1]) {
                detail = dyBran + "与时支" + branTemp + "六合;";
                detailAll += detail;
            }
        } else {
            //stem hap
            int temp = STEM_HAP_ARR[stemIdx];
            String stemTemp = Lunar.STEMS[temp];
            if (temp == sitio[0][0]) {
                detail = dyStem + "与年干" + stemTemp + "相合;";
                detailAll += detail;
            }
            if (temp == sitio[1][0]) {
                detail = dyStem + "与月干" + stemTemp + "相合;";
                detailAll += detail;
            }
            if (temp == sitio[2][0]) {
                detail = dyStem + "与日干" + stemTemp + "相合;";
                detailAll += detail;
            }
            if (temp == sitio[3][0]) {
                detail = dyStem + "与时干" + stemTemp + "相合;";
                detailAll += detail;
            }
        }
        TextView tvDaUn = findViewById(R.id.tv_da_un_detail);
        tvDaUn.setText(detailAll);

    }

    /**
     * Maps a stem index and a branch index of the same parity to an index through NAYIN_ORDER.
     */
    int getNayinElement(int index1, int index2) {
        // An odd pair steps both indices back to the even start of its pair, so (3, 5) becomes (2,
        // 4).
        if (index1 % 2 == 1) {
            index1--;
            index2--;
        }
        // The branch half folds into 0–2 and the sum folds into 0–4. (2, 4) gives 2 + 1 = 3, so
        // NAYIN_ORDER[3] = 0; (0, 0) gives NAYIN_ORDER[0] = 4.
        int ret = index2 / 2;
        if (ret > 2) {
            ret -= 3;
        }
        ret += (index1 / 2);
        if (ret > 4) {
            ret -= 5;
        }
        ret = NAYIN_ORDER[ret];
        return ret;
    }

    /**
     * Collects the relationship sentences for the target year from clashes, combinations and
     * entries in SiTioRule's star lists, with a default when none apply.
     */
    void setEmotion() {
        String emotion = "";
        int[][] sitioInts = siTioRule.getSiTioInts();

        if (Math.abs(yearTimeBranIndex - sitioInts[2][1]) == 6) {
            emotion += ("流年冲日支，婚姻恋爱易有挫折;");
        }
        int temp = LAK_HAP_ARR[yearTimeBranIndex];
        String detail = "";
        // Only the year and day branches are checked here, and matches on both are joined into one
        // sentence.
        if (temp == sitioInts[0][1]) {
            detail += ("流年与年支六合，");
        }
        if (temp == sitioInts[2][1]) {
            detail += ("流年与日支六合，");
        }
        if (detail != "") {
            emotion += (detail + "婚姻幸福美满;");
        }

        if (STEM_HAP_ARR[yearTimeStemIndex] == sitioInts[2][0]) {
            emotion += ("流年与日干相合，已婚则婚姻美满，未婚则能遇良缘;");
        }
        ArrayList<String> yearStemSuah = siTioRule.getYearStemSuah();
        ArrayList<String> dayStemSuah = siTioRule.getDayStemSuah();

        // The last character of entry 5 in the year-stem and day-stem lists is compared with the
        // target year's branch. The lists need at least six entries and entry 5 must be non-empty.
        String temp1 = yearStemSuah.get(5);
        temp1 = temp1.substring(temp1.length() - 1);
        String temp2 = dayStemSuah.get(5);
        temp2 = temp2.substring(temp2.length() - 1);
        if (temp1.equals(yearTimeBran) || temp2.equals(yearTimeBran)) {
            emotion += ("流年红艳，异性缘极佳;");
        }

        ArrayList<String> yearBranSuah = siTioRule.getYearBranSuah();
        ArrayList<String> dayBranSuah = siTioRule.getDayBranSuah();
        // Same test using entry 3 of the branch-based lists.
        temp1 = yearBranSuah.get(3);
        temp1 = temp1.substring(temp1.length() - 1);
        temp2 = dayBranSuah.get(3);
        temp2 = temp2.substring(temp2.length() - 1);
        if (temp1.equals(yearTimeBran) || temp2.equals(yearTimeBran)) {
            emotion += ("流年易遇桃花;");
        }

        String tshinTemp = siTioRule.getTshinByBran(yearTimeBranIndex);
        // This caution is added only when sex is "w".
        if (tshinTemp.contains("伤官") && "w".equals(sex)) {
            emotion += ("需要注意与配偶沟通和谐相处;");
        }

        // Falls back to a neutral sentence when no rule matched.
        if (emotion == "") {
            emotion += ("流年情感较顺利;");
        }

        tv_emotion.setText(emotion);
    }

    /**
     * Collects career sentences from star-list entries, the decade-luck ten-god unSin and the
     * target year's ten-god; each check is independent, so several sentences can stack.
     */
    void setWork() {
        String work = "";
        ArrayList<String> yearStemSuah = siTioRule.getYearStemSuah();
        ArrayList<String> dayStemSuah = siTioRule.getDayStemSuah();

        siTioRule.getSiTioInts();

        // Entries 3 and 0 of both stem lists are compared by their last character with the target
        // year's branch, as in setEmotion.
        String temp1 = yearStemSuah.get(3);
        temp1 = temp1.substring(temp1.length() - 1);
        String temp2 = dayStemSuah.get(3);
        temp2 = temp2.substring(temp2.length() - 1);
        if (temp1.equals(yearTimeBran) || temp2.equals(yearTimeBran)) {
            work += ("流年干禄,勤奋努力，可得福禄;");
        }

        temp1 = yearStemSuah.get(0);
        temp1 = temp1.substring(temp1.length() - 1);
        temp2 = dayStemSuah.get(0);
        temp2 = temp2.substring(temp2.length() - 1);
        if (temp1.equals(yearTimeBran) || temp2.equals(yearTimeBran)) {
            work += ("流年易得到贵人帮助;");
        }

        // unSin must already be set by initYearTimeDaUn, or contains throws.
        if (unSin.contains("正官")) {
            work += ("走正官大运利于事业成就;");
        }
        if (unSin.contains("七杀")) {
            work += ("走七杀大运注意防小人;");
        }
        if (unSin.contains("正财")) {
            work += ("走正财大运财运较好;");
        }
        if (unSin.contains("偏财")) {
            work += ("走偏财大运;");
        }

        String tshinTemp = siTioRule.getTshinByBran(yearTimeBranIndex);
        if (tshinTemp.contains("正官")) {
            work += ("正官之年可得事业成就;");
        }
        if (tshinTemp.contains("七杀")) {
            work += ("七杀之年注意防小人;");
        }
        if (tshinTemp.contains("伤官")) {
            work += ("伤官之年注意与领导沟通和谐相处;");
        }
        if (tshinTemp.contains("正财")) {
            work += ("正财之年可得稳定收到;");
        }
        if (tshinTemp.contains("偏财")) {
            work += ("流年可得偏财;");
        }
        if (tshinTemp.contains("正印")) {
            work += ("得贵人帮助之年;");
        }

        // Neutral fallback when no rule matched.
        if (work == "") {
            work += ("流年事业较顺利;");
        }

        tv_work.setText(work);
    }


    /**
     * Converts the target year to a stem and branch index, runs the section builders in order, and
     * shows the weighted score.
     */
    private void init() {

        // The year offset puts 1984 at 84 + 36 = 120, which gives stem 0 and branch 0. yearTime
        // must be at least 1864, or the remainder turns negative and the array lookup fails.
        yearTimeStemIndex = (yearTime - 1900 + 36) % 10;
        yearTimeBranIndex = (yearTime - 1900 + 36) % 12;
        yearTimeStem = Lunar.STEMS[yearTimeStemIndex];
        yearTimeBran = Lunar.BRANS[yearTimeBranIndex];

        // Order matters: initSitio sets siTioRule and lunar_m, initElements sets useElement and
        // xiElement, and initYearTimeDaUn sets unSin before setWork.
        initSitio();

        initElements();

        initYearTime();

        initYearTimeDaUn();

        setEmotion();

        setWork();

        // The weights sum to 1.0, so inputs in 0–100 keep the score in 0–100. For example, hunyin
        // 100, hutshe 80 and the other four at 60 give 60 + 16 + 12 = 88, which is labelled 好友.
        float fGrade = 0;
        fGrade += (hunyinGrade * 0.6);
        fGrade += (hutsheGrade * 0.2);
        fGrade += (aniGrade * 0.05);
        fGrade += (elementYinyangGrade * 0.05);
        fGrade += (elementGrade * 0.05);
        fGrade += (stemYinyangGrade * 0.05);
        String level = "一般";
        if (fGrade >= 90)
            level = "最佳拍档";
        else if (fGrade >= 80)
            level = "好友";
        else if (fGrade >= 60)
            level = "合适";
        String grade = Utils.roundHalfUp(fGrade) + "分 " + level;
        tv_grade.setText(grade);
    }

    void aniFit() {

    }



}
