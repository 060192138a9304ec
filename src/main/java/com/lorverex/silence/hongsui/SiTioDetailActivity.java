/*
 * Shows a detailed birth-chart screen built from a sex, a date and time, and a minute offset
 * passed in the launching Intent. onCreate reads those extras, findView binds the widgets, init
 * fills them, and then the storage permission is checked. init must call setSitio first, because
 * setSitio creates the lunar, fiveElements and siTioRule fields that every later set* method
 * reads. The save button asks for confirmation, then turns the scroll view into a bitmap and saves
 * it through ShareTo. A storage grant is remembered under "storePermission" in the "userInfo"
 * preferences so the check is skipped on later visits.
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
import com.lorverex.silence.utils.BalanceMiaTable;
import com.lorverex.silence.utils.ChineseZodiacTable;
import com.lorverex.silence.utils.FiveElements;
import com.lorverex.silence.utils.Lunar;
import com.lorverex.silence.utils.NameEmotion;
import com.lorverex.silence.utils.ShareTo;
import com.lorverex.silence.utils.SiTioRule;
import com.lorverex.silence.utils.Utils;
import com.lorverex.silence.widget.StatsView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SiTioDetailActivity extends AppCompatActivity {
    Context mContext;
    /**
     * g_month is zero-based: setSitio adds 1 before parsing, and setAnalyseDetail adds 1 before
     * looking up the star. g_sex 0 selects the "乾造" and "妻星" wording, and any other value selects
     * the alternatives.
     */
    int g_sex, g_year, g_month, g_day;
    int g_hour, g_min;
    /**
     * distanceMinSum comes from the "distance" extra and is passed unchanged to both Lunar and
     * SiTioRule, so both see the same adjusted birth time.
     */
    int distanceMinSum;

    FiveElements fiveElements;
    SiTioRule siTioRule;

    TextView tv_user_info;
    /**
     * Four columns by two rows: [i][0] shows Lunar.STEMS and [i][1] shows Lunar.BRANS for column i
     * of siTioRule.getSiTioInts(). Column 2 is the day column, as the fixed "日" label in setSitio
     * shows.
     */
    TextView[][] tv_sitio;
    TextView tv_sitio_tshin0, tv_sitio_tshin1, tv_sitio_tshin2, tv_sitio_tshin3;
    TextView tv_text_un, tv_un_up, tv_un_down, tv_un_soo;
    TextView tv_sitio_bran_h0, tv_sitio_bran_h1, tv_sitio_bran_h2, tv_sitio_bran_h3;
    TextView tv_analyse_base, tv_same_five_elements, tv_other_five_elements, tv_sitio_strong;
    TextView tv_emotion_detail, tv_work_detail, tv_study_detail, tv_weight, tv_weight_detail;
    TextView tv_emotion_style, tv_work_fit, tv_money_think, tv_money_savings;
    TextView tv_grade, tv_emotion_detail_text, tv_character;
    TextView tv_un_year_detail, tv_xi_use_ji;

    StatsView statsView;
    SharedPreferences spInfo;

    /**
     * Created on the first save and then reused for every later save from this screen.
     */
    ShareTo shareTo = null;
    /**
     * Must match the case in onRequestPermissionsResult, or a storage grant would never be
     * recorded.
     */
    final int REQUEST_CODE_STORAGE = 0;
    /**
     * lunar and gDate stay null until setSitio has parsed the date successfully.
     */
    Lunar lunar = null;
    Date gDate = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sitio_detail);
        mContext = this;

        Intent intent = getIntent();
        // Every missing extra falls back to 0, so a bare Intent still produces a chart for the
        // zero values.
        g_sex = intent.getIntExtra("sex", 0);
        g_year = intent.getIntExtra("year", 0);
        g_month = intent.getIntExtra("month", 0);
        g_day = intent.getIntExtra("day", 0);
        g_hour = intent.getIntExtra("hour", 0);
        g_min = intent.getIntExtra("min", 0);
        distanceMinSum = intent.getIntExtra("distance", 0);

        // findView must run before init, because init writes straight into the views it binds.
        findView();
        init();
        checkRequestPermissions();
    }

    private void findView() {
        tv_user_info = findViewById(R.id.tv_user_info);

        // Filled row by row so that setSitio can address each pillar as tv_sitio[column][0 or 1]
        // in one loop.
        tv_sitio = new TextView[4][2];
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

        tv_text_un = findViewById(R.id.tv_text_un);
        tv_un_up = findViewById(R.id.tv_un_up);
        tv_un_down = findViewById(R.id.tv_un_down);
        tv_un_soo = findViewById(R.id.tv_un_soo);

        tv_sitio_bran_h0 = findViewById(R.id.tv_sitio_bran_h0);
        tv_sitio_bran_h1 = findViewById(R.id.tv_sitio_bran_h1);
        tv_sitio_bran_h2 = findViewById(R.id.tv_sitio_bran_h2);
        tv_sitio_bran_h3 = findViewById(R.id.tv_sitio_bran_h3);

        tv_analyse_base = findViewById(R.id.tv_analyse_base);
        tv_same_five_elements = findViewById(R.id.tv_same_five_elements);
        tv_other_five_elements = findViewById(R.id.tv_other_five_elements);
        tv_sitio_strong = findViewById(R.id.tv_sitio_strong);

        tv_emotion_detail = findViewById(R.id.tv_emotion_detail);
        tv_work_detail = findViewById(R.id.tv_work_detail);

        statsView = findViewById(R.id.statsView);

        tv_emotion_style = findViewById(R.id.tv_emotion_style);
        tv_work_fit = findViewById(R.id.tv_work_fit);
        tv_money_think = findViewById(R.id.tv_money_think);
        tv_money_savings = findViewById(R.id.tv_money_savings);

        tv_emotion_detail_text = findViewById(R.id.tv_emotion_detail_text);
        tv_character = findViewById(R.id.tv_character);

        tv_study_detail = findViewById(R.id.tv_study_detail);

        tv_weight = findViewById(R.id.tv_weight);
        tv_weight_detail = findViewById(R.id.tv_weight_detail);

        tv_un_year_detail = findViewById(R.id.tv_un_year_detail);

        tv_xi_use_ji = findViewById(R.id.tv_xi_use_ji);

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView save = findViewById(R.id.tv_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving always goes through the confirmation dialog and never happens on the
                // first tap.
                setSaveDialog();
            }
        });
    }

    /**
     * The dialog has only a positive button, so it is dismissed without saving by cancelling it.
     */
    public void setSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("以图片形式保存到相册");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                takeScreenShot();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Renders the whole scroll view, not just the visible part of the screen. The bitmap from
     * getBitmapByView goes through ShareTo.compressImage and is then handed to savePic with "/测试"
     * as the folder argument. The return value is always true.
     */
    private boolean takeScreenShot() {
        if (shareTo == null) {
            shareTo = new ShareTo(mContext, "护益人生");
        }

        ScrollView scrollView = findViewById(R.id.sv_ver);
        shareTo.savePic(SiTioDetailActivity.this, ShareTo.compressImage(shareTo.getBitmapByView(scrollView)), "/测试");
        return true;
    }

    ///////////////////////////////////////// 权限判断
    void checkRequestPermissions() {
        // spInfo is kept in a field because onRequestPermissionsResult writes the grant through
        // it, and that callback can only follow the request made here.
        spInfo = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        Boolean hasPermission = spInfo.getBoolean("storePermission", false);
        // Skipped entirely once the flag is stored, and below API 23, where storage permissions
        // are granted at install time.
        if (!hasPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(SiTioDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(SiTioDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 申请权限
                ActivityCompat.requestPermissions(SiTioDetailActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE);
            } else {
                // Both permissions are already granted, so the flag is stored now and later
                // launches skip the system check.
                if (!hasPermission) {
                    SharedPreferences.Editor e = spInfo.edit();
                    e.putBoolean("storePermission", true);
                    e.commit();
                }
            }
        }
    }

    //用户响应操作方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Index 0 and index 1 follow the order of the request array: read first, then write.
            case REQUEST_CODE_STORAGE:
                // Both entries must be granted; any denial shows the toast and leaves the flag
                // false, so the next visit asks again.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    SharedPreferences.Editor e = spInfo.edit();
                    e.putBoolean("storePermission", true);
                    e.commit();
                } else {
                    Toast.makeText(getApplicationContext(), "权限被拒绝", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Parses the input into gDate and builds the shared Lunar, FiveElements and SiTioRule objects,
     * then fills the pillar grid, the hidden-stem row and the decade rows. On a ParseException
     * nothing below the failing step runs.
     */
    private void setSitio() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Fields are not zero-padded, for example "-1-" for g_month 0. This relies on
            // SimpleDateFormat being lenient by default and accepting one-digit fields for "MM",
            // "dd", "HH" and "mm".
            String str = g_year + "-" + (g_month + 1) + "-" + g_day + " " + g_hour + ":" + g_min;
            gDate = sdf.parse(str);
            lunar = new Lunar(gDate, distanceMinSum);
            fiveElements = new FiveElements(lunar);

            // Built from the same gDate, offset and sex as lunar, so the pillar indices agree with
            // the lunar-based readings used later.
            siTioRule = new SiTioRule(gDate, distanceMinSum, g_sex);

            int[][] siTioInts = siTioRule.getSiTioInts();
            String[] strings = siTioRule.getTshinStrings();
            String[] hideStemStrings = siTioRule.getHideStemStrings();
            for (int i = 0; i < 4; i++) {
                // The stored values are indices into Lunar.STEMS and Lunar.BRANS, so a stem must
                // be below the stem array length and a branch below 12.
                tv_sitio[i][0].setText(Lunar.STEMS[(siTioInts[i][0])]);
                tv_sitio[i][1].setText(Lunar.BRANS[(siTioInts[i][1])]);
            }

            // getTshinStrings supplies labels only for columns 0, 1 and 3. Its entries 0, 1 and 2
            // map to those columns, and the day column gets the fixed "日".
            tv_sitio_tshin0.setText(strings[0]);
            tv_sitio_tshin1.setText(strings[1]);
            tv_sitio_tshin2.setText("日");
            tv_sitio_tshin3.setText(strings[2]);

            tv_sitio_bran_h0.setText(hideStemStrings[0]);
            tv_sitio_bran_h1.setText(hideStemStrings[1]);
            tv_sitio_bran_h2.setText(hideStemStrings[2]);
            tv_sitio_bran_h3.setText(hideStemStrings[3]);

            String tenGodUn = "";
            String branUn = "";
            int[][] taUnInts = siTioRule.getTaUnInts();
            int unSooBase = siTioRule.getUnSooBase();
            int len = taUnInts.length;
            // Every row of taUnInts is shown, each cell followed by two spaces, so the upper and
            // lower strings line up column by column.
            for (int i = 0; i < len; i++) {
                tenGodUn += Lunar.STEMS[(taUnInts[i][0])] + "  ";
                branUn += Lunar.BRANS[(taUnInts[i][1])] + "  ";
            }
            tv_text_un.setVisibility(View.VISIBLE);
            tv_un_up.setText(tenGodUn);
            tv_un_down.setText(branUn);
            // Always prints six ages ten years apart from unSooBase, whatever the number of rows.
            // With unSooBase 3 it shows "3  13  23  33  43  53".
            tv_un_soo.setText(unSooBase + "  " + (unSooBase + 10) + "  " + (unSooBase + 20) + "  " + (unSooBase + 30) + "  " + (unSooBase + 40) + "  " + (unSooBase + 50));
        } catch (ParseException e) {
        }
    }

    /**
     * Builds the intro line: the chart label by sex, the lunar date, the hour branch, and a branch
     * derived from the hour and month branches.
     */
    private void setUserInfo() {
        String tempStr1 = "　　";
        tempStr1 += g_sex == 0 ? "乾造:" : "坤造:";
        tempStr1 += "生于" + lunar.toChineseString() + Lunar.BRANS[(lunar.getHourBran())] + "时,";
        // 3 minus the hour branch, wrapped into 0..11. An hour branch of 5 gives -2 + 12 = 10, and
        // an hour branch of 0 gives 3.
        int lifeStart = 3 - lunar.getHourBran();
        if (lifeStart < 0) {
            lifeStart += 12;
        }
        // Fifteen offsets indexed by the solar month branch, so getSolarMonthBran must stay within
        // 0..14.
        int[] preMonth = {2, 1, 0, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0};
        int lifeTerm = lifeStart + preMonth[lunar.getSolarMonthBran()];
        // lifeStart is at most 11 and the table's largest value is 11, so the sum is at most 22
        // and one subtraction of 12 always lands in 0..11. For example, lifeStart 10 plus
        // preMonth[2] = 0 gives 10, and lifeStart 3 plus preMonth[0] = 2 gives 5.
        if (lifeTerm > 11) {
            lifeTerm -= 12;
        }
        tempStr1 += "立命" + Lunar.BRANS[(lifeTerm)] + "宫。";
        tv_user_info.setText(tempStr1);
    }


    /**
     * Writes the base analysis paragraph: day-stem season and seat, the same-kind elements with
     * their share, a zodiac match by year branch, an optional spouse-star line, and direction and
     * colour advice.
     */
    void setAnalyse() {
        float same = fiveElements.getSameFiveElementsValue();
        float other = fiveElements.getOtherFiveElementsValue();
        String strongStr = fiveElements.getFiveElementStrongStr(same, other);

        String tempStr = "　　日主" + siTioRule.getDayStemSeasonStatus() + "气,坐下日支为" + siTioRule.getDayBranLongLife() + "地,";
        tempStr += fiveElements.getSameFiveElementsStr().replace(" ", "");
        // Utils.roundHalfUp on the raw percentage, so this figure matches the one init shows in
        // tv_same_five_elements.
        tempStr += "为同类五行,占比" + Utils.roundHalfUp(same) + "%," + strongStr + ";";


        int yearBran = lunar.getSolarYearBran();
        lunar.getSolarMonthBran();
        String[] ARR_ANIMAL_SIX_HORMONE = {"牛", "鼠", "猪", "狗", "鸡", "猴", "羊", "马", "蛇", "龙", "兔", "虎"};
        // Twelve entries indexed directly by the solar year branch, so that branch must be in
        // 0..11.
        String animal = ARR_ANIMAL_SIX_HORMONE[yearBran];
        tempStr += "配偶宜为生肖" + animal + "是六合,";

        // 男命取妻星，女命取夫星

        if (same > 55) {
            // Five groups indexed by the day element, so getDayElementIndex must return 0..4, and
            // a single wrap step is enough. Sex 0 moves two steps forward: index 4 becomes 6,
            // wraps to 1 and gives "蛇、马". Other sexes move two steps back: index 1 becomes -1,
            // wraps to 4 and gives "猪、鼠".
            int elementIndex = fiveElements.getDayElementIndex();
            String[] dayElementArr = {"虎、兔", "蛇、马", "牛龙羊狗", "猴、鸡", "猪、鼠"};
            int eleSize = dayElementArr.length;
            String spouse = "夫星";

            if (g_sex == 0) {
                elementIndex += 2;
                if (elementIndex > eleSize - 1) {
                    elementIndex -= eleSize;
                }
                spouse = "妻星";
            } else {
                elementIndex -= 2;
                if (elementIndex < 0) {
                    elementIndex += eleSize;
                }
            }
            tempStr += "或为生肖" + dayElementArr[elementIndex] + "是" + spouse + "。";
        }

        tempStr += "\n　　";
        // Both the use and the xi element are passed through getPositionDress. An element it does
        // not recognise leaves empty text between the separators.
        String useFiveEle = fiveElements.getUseFiveElement();
        String xiFiveEle = fiveElements.getXiFiveElement();
        String[] useDress = getPositionDress(useFiveEle);
        String[] xiDress = getPositionDress(xiFiveEle);
        tempStr += "宜往" + useDress[0] + "、" + xiDress[0] + "方发展，平时穿" + useDress[1] + "、" + xiDress[1] + "衣服。";
        tv_analyse_base.setText(tempStr);
    }

    /**
     * Maps a single element character to {direction, colour}. Any other input, including null,
     * returns two empty strings and never null.
     */
    String[] getPositionDress(String useDress) {
        String[] result = {"", ""};
        if ("木".equals(useDress)) {
            result[0] = "东 东南";
            result[1] = "绿色";
        } else if ("火".equals(useDress)) {
            result[0] = "南";
            result[1] = "红色";
        } else if ("土".equals(useDress)) {
            result[0] = "本地、东北、西南";
            result[1] = "黄色";
        } else if ("金".equals(useDress)) {
            result[0] = "西、西北";
            result[1] = "白色";
        } else if ("水".equals(useDress)) {
            result[0] = "北";
            result[1] = "黑色";
        }

        return result;
    }

    // 根据神煞、十二长生与日柱，分析性格、事业、学业与感情
    private void setAnalyseDetail(SiTioRule siTioRule) {
        ArrayList<String> stemsSuahT = siTioRule.getYearStemSuah();
        ArrayList<String> stemsSuahD = siTioRule.getDayStemSuah();
        ArrayList<String> branSuahT = siTioRule.getYearBranSuah();
        ArrayList<String> branSuahD = siTioRule.getDayBranSuah();
        ArrayList<String> branSuahM = siTioRule.getMonthBranSuah();

        siTioRule.getDayBranLongLife();
        // LONG_LIFE_ARR has twelve entries, so the index must be 0..11. Indices 0, 3, 4, 5, 8 and
        // 10 go to career, 1, 7 and 11 go to love, and 2, 6 and 9 go to character.
        int longLifeIndex = siTioRule.getDayBranLongLifeIndex();//十二长生

        String career = "";
        String sinceI = "";
        String love = "";
        if (longLifeIndex == 0 || longLifeIndex == 3 || longLifeIndex == 4 || longLifeIndex == 5 || longLifeIndex == 8 || longLifeIndex == 10) {
            career += LONG_LIFE_ARR[longLifeIndex];
        } else if (longLifeIndex == 1 || longLifeIndex == 7 || longLifeIndex == 11) {
            love += LONG_LIFE_ARR[longLifeIndex];
        } else {
            sinceI += LONG_LIFE_ARR[longLifeIndex];
        }

        int[][] siTioInts = siTioRule.getSiTioInts();
        String study = "";
        String temp;

        // 神煞取最后一个字，与四柱地支或天干比对
        temp = stemsSuahT.get(3);
        // substring(length - 1) needs a non-empty entry. The year and day stem lists are read up
        // to index 6, so each needs at least seven entries.
        String yearStem3 = temp.substring(temp.length() - 1);
        temp = stemsSuahD.get(3);
        String dayStem3 = temp.substring(temp.length() - 1);
        // There is no break here, so every matching column adds its phrase. Matches in columns 0
        // and 3 add both "得祖上福荫" and "本人勤奋努力".
        for (int i = 0; i < 4; i++) {
            if (yearStem3.equals(Lunar.BRANS[siTioInts[i][1]])) {
                if (i == 0) {
                    career += "得祖上福荫,";
                } else if (i == 1) {
                    career += "中年发达,";
                } else if (i == 2) {
                    sinceI += "会享受物质生活,";
                } else if (i == 3) {
                    career += "本人勤奋努力,";
                }
            }
        }
        // Same column rules as the loop above, using the day-stem list and different column 3
        // wording. If both lists hit the same column, that phrase is added twice.
        for (int i = 0; i < 4; i++) {
            if (dayStem3.equals(Lunar.BRANS[siTioInts[i][1]])) {
                if (i == 0) {
                    career += "得祖上福荫,";
                } else if (i == 1) {
                    career += "中年发达,";
                } else if (i == 2) {
                    sinceI += "会享受物质生活,";
                } else if (i == 3) {
                    career += "日禄归时,自强不息,";
                }
            }
        }

        temp = stemsSuahT.get(0);
        String yearStem0 = temp.substring(temp.length() - 1);
        temp = stemsSuahD.get(0);
        String dayStem0 = temp.substring(temp.length() - 1);
        // A hit from either list counts once per column, and there is no break, so several columns
        // can each add their own phrase.
        for (int i = 0; i < 4; i++) {
            if (yearStem0.equals(Lunar.BRANS[siTioInts[i][1]]) || dayStem0.equals(Lunar.BRANS[siTioInts[i][1]])) {
                if (i == 0) {
                    career += "易得到贵人帮助,";
                } else if (i == 1) {
                    career += "得长辈父母帮助,";
                } else if (i == 2) {
                    sinceI += "为人谦虚仁德,";
                } else if (i == 3) {
                    career += "伴侣即为你的贵人,";
                }
            }
        }

        temp = stemsSuahD.get(4);
        String dayStem4 = temp.substring(temp.length() - 1);
        // The loops from here on break at the first matching column, so each of them adds its
        // phrase at most once.
        for (int i = 0; i < 4; i++) {
            if (dayStem4.equals(Lunar.BRANS[siTioInts[i][1]])) {
                sinceI += "有胆识,易冲动,主观性较强,";
                break;
            }
        }

        temp = stemsSuahT.get(1);
        String yearStem1 = temp.substring(temp.length() - 1);
        temp = stemsSuahD.get(1);
        String dayStem1 = temp.substring(temp.length() - 1);
        for (int i = 0; i < 4; i++) {
            if (yearStem1.equals(Lunar.BRANS[siTioInts[i][1]]) || dayStem1.equals(Lunar.BRANS[siTioInts[i][1]])) {
                study += "聪明过人,才华横溢,";
                break;
            }
        }

        temp = stemsSuahT.get(2);
        String yearStem2 = temp.substring(temp.length() - 1);
        temp = stemsSuahD.get(2);
        String dayStem2 = temp.substring(temp.length() - 1);
        for (int i = 0; i < 4; i++) {
            if (yearStem2.equals(Lunar.BRANS[siTioInts[i][1]]) || dayStem2.equals(Lunar.BRANS[siTioInts[i][1]])) {
                sinceI += "凭直觉做事,生性易变,";
                break;
            }
        }

        temp = stemsSuahT.get(5);
        String yearStem5 = temp.substring(temp.length() - 1);
        temp = stemsSuahD.get(5);
        String dayStem5 = temp.substring(temp.length() - 1);
        for (int i = 0; i < 4; i++) {
            if (yearStem5.equals(Lunar.BRANS[siTioInts[i][1]]) || dayStem5.equals(Lunar.BRANS[siTioInts[i][1]])) {
                love += "异性缘极佳,浪漫多情,";
                break;
            }
        }

        temp = stemsSuahT.get(6);
        String yearStem6 = temp.substring(temp.length() - 1);
        temp = stemsSuahD.get(6);
        String dayStem6 = temp.substring(temp.length() - 1);
        for (int i = 0; i < 4; i++) {
            if (yearStem6.equals(Lunar.BRANS[siTioInts[i][1]]) || dayStem6.equals(Lunar.BRANS[siTioInts[i][1]])) {
                if (i == 0) {
                    career += "聪明富贵,出入有豪车,";
                } else if (i == 1) {
                    love += "男得贤妻,女命温柔富贵,";
                } else if (i == 2) {
                    career += "聪明多福,";
                } else if (i == 3) {
                    career += "善良文雅,出入有豪车,";
                }
            }
        }

        temp = branSuahT.get(0);
        // The year branch list is read up to index 12, so it needs at least 13 entries. The day
        // branch list is read only up to index 5.
        String yearBran0 = temp.substring(temp.length() - 1);
        temp = branSuahD.get(0);
        String dayBran0 = temp.substring(temp.length() - 1);
        for (int i = 0; i < 4; i++) {
            if (yearBran0.equals(Lunar.BRANS[siTioInts[i][1]]) || dayBran0.equals(Lunar.BRANS[siTioInts[i][1]])) {
                career += "命带将星,善于掌权,";
                break;
            }
        }

        temp = branSuahT.get(1);
        String yearBran1 = temp.substring(temp.length() - 1);
        temp = branSuahD.get(1);
        String dayBran1 = temp.substring(temp.length() - 1);
        for (int i = 0; i < 4; i++) {
            if (yearBran1.equals(Lunar.BRANS[siTioInts[i][1]]) || dayBran1.equals(Lunar.BRANS[siTioInts[i][1]])) {
                sinceI += "天生好动,走南闯北,";
                break;
            }
        }

        temp = branSuahT.get(2);
        String yearBran2 = temp.substring(temp.length() - 1);
        temp = branSuahD.get(2);
        String dayBran2 = temp.substring(temp.length() - 1);
        for (int i = 0; i < 4; i++) {
            if (yearBran2.equals(Lunar.BRANS[siTioInts[i][1]]) || dayBran2.equals(Lunar.BRANS[siTioInts[i][1]])) {
                study += "聪明勤学,宜从事神秘学研究,";
                break;
            }
        }

        temp = branSuahT.get(3);
        String yearBran3 = temp.substring(temp.length() - 1);
        temp = branSuahD.get(3);
        String dayBran3 = temp.substring(temp.length() - 1);
        for (int i = 0; i < 4; i++) {
            // Because of the break, the column 3 wording appears only when no earlier column
            // matched first.
            if (yearBran3.equals(Lunar.BRANS[siTioInts[i][1]]) || dayBran3.equals(Lunar.BRANS[siTioInts[i][1]])) {
                if (i == 3) {
                    love += "墙外桃花,异性缘好,";
                } else {
                    love += "命带桃花,异性缘好,";
                }
                break;
            }
        }

        temp = branSuahT.get(4);
        String yearBran4 = temp.substring(temp.length() - 1);
        temp = branSuahD.get(4);
        String dayBran4 = temp.substring(temp.length() - 1);
        for (int i = 0; i < 4; i++) {
            if (yearBran4.equals(Lunar.BRANS[siTioInts[i][1]]) || dayBran4.equals(Lunar.BRANS[siTioInts[i][1]])) {
                sinceI += "性格刚暴,奸诈狡猾,";
                break;
            }
        }

        temp = branSuahT.get(5);
        String yearBran5 = temp.substring(temp.length() - 1);
        temp = branSuahD.get(5);
        String dayBran5 = temp.substring(temp.length() - 1);
        for (int i = 0; i < 4; i++) {
            if (yearBran5.equals(Lunar.BRANS[siTioInts[i][1]]) || dayBran5.equals(Lunar.BRANS[siTioInts[i][1]])) {
                sinceI += "反应敏捷,老谋深算,城府深,";
                break;
            }
        }

        temp = branSuahT.get(6);
        String yearBran6 = temp.substring(temp.length() - 1);
        // Entries 6 to 9 and 12 are compared only against the year list, with no day-list
        // counterpart.
        for (int i = 0; i < 4; i++) {
            if (yearBran6.equals(Lunar.BRANS[siTioInts[i][1]])) {
                love += "性格温和,婚姻早发,";
                break;
            }
        }

        temp = branSuahT.get(7);
        String yearBran7 = temp.substring(temp.length() - 1);
        for (int i = 0; i < 4; i++) {
            if (yearBran7.equals(Lunar.BRANS[siTioInts[i][1]])) {
                love += "婚姻天定,拥有美满的婚姻,";
                break;
            }
        }

        temp = branSuahT.get(8);
        String yearBran8 = temp.substring(temp.length() - 1);
        for (int i = 0; i < 4; i++) {
            if (yearBran8.equals(Lunar.BRANS[siTioInts[i][1]])) {
                sinceI += "个性独立,多孤独固执,";
                break;
            }
        }

        temp = branSuahT.get(9);
        String yearBran9 = temp.substring(temp.length() - 1);
        for (int i = 0; i < 4; i++) {
            if (yearBran9.equals(Lunar.BRANS[siTioInts[i][1]])) {
                sinceI += "生性孤独,独身主义,";
                break;
            }
        }

        temp = branSuahT.get(12);
        String yearBran12 = temp.substring(temp.length() - 1);
        for (int i = 0; i < 4; i++) {
            if (yearBran12.equals(Lunar.BRANS[siTioInts[i][1]])) {
                sinceI += "性情多变,相貌平平,";
                break;
            }
        }

        temp = branSuahM.get(0);
        String monthBran0 = temp.substring(temp.length() - 1);
        for (int i = 0; i < 4; i++) {
            // The month list is compared with both the branch and the stem of every column.
            if (monthBran0.equals(Lunar.BRANS[siTioInts[i][1]]) || monthBran0.equals(Lunar.STEMS[siTioInts[i][0]])) {
                career += "祖上积德,安稳快乐,";
                break;
            }
        }

        temp = branSuahM.get(1);
        String monthBran1 = temp.substring(temp.length() - 1);
        for (int i = 0; i < 4; i++) {
            if (monthBran1.equals(Lunar.BRANS[siTioInts[i][1]]) || monthBran1.equals(Lunar.STEMS[siTioInts[i][0]])) {
                career += "安稳快乐,子孙延年,";
                break;
            }
        }

        temp = branSuahM.get(2);
        // Compared only with the day column's stem (column 2), not with all four columns.
        if (temp.substring(temp.length() - 1).equals(Lunar.STEMS[siTioInts[2][0]])) {
            career += "一生如意,富贵荣华,";
        }

        temp = branSuahM.get(3);
        String monthBran3 = temp.substring(temp.length() - 1);
        for (int i = 0; i < 4; i++) {
            if (monthBran3.equals(Lunar.STEMS[siTioInts[i][0]])) {
                career += "一生如意,富贵荣华,";
                break;
            }
        }

        temp = branSuahM.get(4);
        String monthBran4 = temp.substring(temp.length() - 1);
        for (int i = 0; i < 4; i++) {
            if (monthBran4.equals(Lunar.BRANS[siTioInts[i][1]])) {
                career += "适合在医学、哲学、心理学领域工作,";
                break;
            }
        }

        // 日柱天干、地支
        int dayStem = siTioInts[2][0];
        // The first two tests are separate ifs, so one pair can add to both study and character.
        // Stem 6 with branch 10 adds "聪明有文采" and also "直觉敏锐".
        int dayBran = siTioInts[2][1];
        if (dayStem == 8 && dayBran == 4 || dayStem == 6 && dayBran == 4 || dayStem == 6 && dayBran == 10 || dayStem == 4 && dayBran == 10) {
            study += "聪明有文采，果决武断;";
        }
        if (dayStem == 3 && dayBran == 9 || dayStem == 4 && dayBran == 6 || dayStem == 7 && dayBran == 11 || dayStem == 9 && dayBran == 7
                || dayStem == 1 && dayBran == 11 || dayStem == 0 && dayBran == 4 || dayStem == 2 && dayBran == 4
                || dayStem == 6 && dayBran == 10 || dayStem == 6 && dayBran == 2 || dayStem == 8 && dayBran == 2) {
            sinceI += "直觉敏锐，领悟力强，善解人意，灵性十足,";
            if (g_sex == 0) {
                sinceI += "男带十灵好文章;";
            } else {
                sinceI += "女带十灵好衣裳;";
            }
        }
        // A chain: at most one of these career lines is added for a given day pillar.
        if (dayStem == 4 && dayBran == 0) {
            career += "天下没有穷戊子，富贵命;";
        } else if (dayStem == 6 && dayBran == 8) {
            career += "人间没有苦庚申，贵人命;";
        } else if (dayStem == 3 && dayBran == 11) {
            career += "官高气正受人敬;";
        } else if (dayStem == 3 && dayBran == 9) {
            career += "大富大贵祖业丰;";
        } else if (dayStem == 0 && dayBran == 2) {
            career += "高贵福禄且双全;";
        } else if (dayStem == 4 && dayBran == 4) {
            career += "文官武将又威严;";
        } else if (dayStem == 9 && dayBran == 3) {
            career += "不愁吃喝自己赚;";
        } else if (dayStem == 0 && dayBran == 0) {
            career += "天赋异禀富贵相;";
        } else if (dayStem == 7 && dayBran == 9) {
            career += "大富大贵衣食足;";
        } else if (dayStem == 6 && dayBran == 4) {
            career += "富贵权威在命中;";
        }
        // Only the first matching group adds a temperament phrase. The pair stem 1, branch 3 is
        // listed in both the second and the fifth group, but only "粗暴简单" is added.
        if (dayStem == 0 && dayBran == 6 || dayStem == 6 && dayBran == 0 || dayStem == 1 && dayBran == 5 || dayStem == 7 && dayBran == 11
                || dayStem == 2 && dayBran == 4 || dayStem == 2 && dayBran == 10 || dayStem == 3 && dayBran == 7
                || dayStem == 3 && dayBran == 1 || dayStem == 4 && dayBran == 8 || dayStem == 8 && dayBran == 2
                || dayStem == 5 && dayBran == 9 || dayStem == 9 && dayBran == 3) {
            sinceI += "爱恨分明，脾气来得快;";
        } else if (dayStem == 0 && dayBran == 8 || dayStem == 1 && dayBran == 9 || dayStem == 4 && dayBran == 2
                || dayStem == 1 && dayBran == 3 || dayStem == 8 && dayBran == 4 || dayStem == 8 && dayBran == 10
                || dayStem == 9 && dayBran == 7 || dayStem == 9 && dayBran == 1) {
            sinceI += "粗暴简单，暴力直接;";
        } else if (dayStem == 2 && dayBran == 0 || dayStem == 3 && dayBran == 11 || dayStem == 6 && dayBran == 6
                || dayStem == 7 && dayBran == 5 || dayStem == 0 && dayBran == 0 || dayStem == 1 && dayBran == 11
                || dayStem == 4 && dayBran == 6 || dayStem == 5 && dayBran == 5) {
            sinceI += "克勤克俭，为人自律脾气好;";
        } else if (dayStem == 2 && dayBran == 2 || dayStem == 3 && dayBran == 3 || dayStem == 6 && dayBran == 4
                || dayStem == 6 && dayBran == 10 || dayStem == 7 && dayBran == 1 || dayStem == 7 && dayBran == 7
                || dayStem == 8 && dayBran == 8 || dayStem == 9 && dayBran == 9) {
            sinceI += "思虑多，反应慢;";
        } else if (dayStem == 0 && dayBran == 2 || dayStem == 1 && dayBran == 3 || dayStem == 2 && dayBran == 6
                || dayStem == 3 && dayBran == 5 || dayStem == 4 && dayBran == 10 || dayStem == 4 && dayBran == 4
                || dayStem == 5 && dayBran == 7 || dayStem == 5 && dayBran == 1 || dayStem == 6 && dayBran == 8
                || dayStem == 7 && dayBran == 9 || dayStem == 8 && dayBran == 0 || dayStem == 9 && dayBran == 11) {
            sinceI += "自我意识强，意气用事;";
        } else if (dayStem == 0 && dayBran == 10 || dayStem == 0 && dayBran == 4 || dayStem == 1 && dayBran == 7
                || dayStem == 1 && dayBran == 1) {
            sinceI += "过于主观，过于自信;";
        }

        NameEmotion nameEmotion = NameEmotion.getInstance();
        // The month is made one-based before the lookup. The returned star indexes both
        // tableStarEmotion and tableStarCharacter.
        int star = nameEmotion.getStarFromDate(g_month + 1, g_day);
        String emotionStyle = "　　" + nameEmotion.tableStarEmotion[star];
        if (siTioRule.isOtherPlaceFate()) {
            emotionStyle += "你还具有外地缘，也就是说和你结婚的伴侣有可能是外地人。";
        }
        if (fiveElements.isElementNotFate(g_sex)) {
            emotionStyle += "虽然说你的姻缘比较淡，但别气馁，一旦有了姻缘，对方就会对你很好。";
        }
        tv_emotion_style.setText(emotionStyle);

        // 去掉末尾的逗号，改为分号
        if (!sinceI.equals("")) {
            // The empty check is needed because substring(0, -1) on an empty string would throw. A
            // phrase already ending in ";" is cut and ends in ";" again.
            sinceI = "　　" + sinceI.substring(0, sinceI.length() - 1) + ";";
        }
        // The star character text is always appended, so an empty sinceI leaves the paragraph
        // starting with a line break.
        String character = sinceI + "\n　　" + nameEmotion.tableStarCharacter[star];
        if (!career.equals("")) {
            career = "　　" + career.substring(0, career.length() - 1) + ";";
        }
        if (!study.equals("")) {
            study = "　　" + study.substring(0, study.length() - 1) + ";";
        }
        if (!love.equals("")) {
            love = "　　" + love.substring(0, love.length() - 1) + ";";
            // The love heading is made visible only when there is love text; otherwise it keeps
            // whatever visibility the layout gives it.
            tv_emotion_detail_text.setVisibility(View.VISIBLE);
        }
        tv_character.setText(character);
        tv_work_detail.setText(career);
        tv_study_detail.setText(study);
        tv_emotion_detail.setText(love);

        String useFiveEle = fiveElements.getUseFiveElement();
        String xiFiveEle = fiveElements.getXiFiveElement();
        // The job texts for the use and xi elements are joined without a separator; if both
        // elements are the same, the text appears twice.
        tv_work_fit.setText("　　适合你的行业有" + nameEmotion.getWorkByElement(useFiveEle) + nameEmotion.getWorkByElement(xiFiveEle));

        String moneyThink = fiveElements.getMoneyThink(siTioRule.getDayStemSeasonStatusCharacter());
        ChineseZodiacTable chineseZodiacTable = new ChineseZodiacTable();
        // tableMoneyCharacter is indexed by the solar year branch, the same index used for the
        // zodiac match in setAnalyse.
        tv_money_think.setText("　　" + chineseZodiacTable.tableMoneyCharacter[lunar.getSolarYearBran()] + " " + moneyThink);
        tv_money_savings.setText("　　" + fiveElements.getMoneySavings(" "));
    }

    /**
     * Splits each decade from rows 1..5 of taUnInts into two five-year spans. The first five years
     * use the label of the decade stem, and the next five use the label of the first hidden stem
     * of the decade branch. Row 0 is skipped, so taUnInts needs at least six rows.
     */
    void setUnYearDetail() {
        int[][] taUnInts = siTioRule.getTaUnInts();
        int unSooBase = siTioRule.getUnSooBase();
        int unStemTen = taUnInts[1][0];
        int unStem20 = taUnInts[2][0];
        int unStem30 = taUnInts[3][0];
        int unStem40 = taUnInts[4][0];
        int unStem50 = taUnInts[5][0];

        int unBranHStemTen = siTioRule.getHideStems(taUnInts[1][1])[0];
        int unBranHStem20 = siTioRule.getHideStems(taUnInts[2][1])[0];
        int unBranHStem30 = siTioRule.getHideStems(taUnInts[3][1])[0];
        int unBranHStem40 = siTioRule.getHideStems(taUnInts[4][1])[0];
        int unBranHStem50 = siTioRule.getHideStems(taUnInts[5][1])[0];//本气

        String unStemTenTG = siTioRule.getThinByStem(unStemTen);
        String unStem20TG = siTioRule.getThinByStem(unStem20);
        String unStem30TG = siTioRule.getThinByStem(unStem30);
        String unStem40TG = siTioRule.getThinByStem(unStem40);
        String unStem50TG = siTioRule.getThinByStem(unStem50);

        String unBranHStemTenTG = siTioRule.getThinByStem(unBranHStemTen);
        String unBranHStem20TG = siTioRule.getThinByStem(unBranHStem20);
        String unBranHStem30TG = siTioRule.getThinByStem(unBranHStem30);
        String unBranHStem40TG = siTioRule.getThinByStem(unBranHStem40);
        String unBranHStem50TG = siTioRule.getThinByStem(unBranHStem50);

        // unSooBase + 10 is an integer sum, because Java evaluates left to right before meeting
        // the string. With base 3 this gives "13至17岁". Putting a string in front of the sum would
        // concatenate digits instead.
        String detailStrUnStem = unSooBase + 10 + "至" + (unSooBase + 10 + 4) + "岁，" + commentUn(unStemTenTG, unSooBase + 10) + "\n";
        detailStrUnStem += unSooBase + 15 + "至" + (unSooBase + 15 + 4) + "岁，" + commentUn(unBranHStemTenTG, unSooBase + 15) + "\n";

        detailStrUnStem += unSooBase + 20 + "至" + (unSooBase + 20 + 4) + "岁，" + commentUn(unStem20TG, unSooBase + 20) + "\n";
        detailStrUnStem += unSooBase + 25 + "至" + (unSooBase + 25 + 4) + "岁，" + commentUn(unBranHStem20TG, unSooBase + 25) + "\n";

        detailStrUnStem += unSooBase + 30 + "至" + (unSooBase + 30 + 4) + "岁，" + commentUn(unStem30TG, unSooBase + 30) + "\n";
        detailStrUnStem += unSooBase + 35 + "至" + (unSooBase + 35 + 4) + "岁，" + commentUn(unBranHStem30TG, unSooBase + 35) + "\n";

        detailStrUnStem += unSooBase + 40 + "至" + (unSooBase + 40 + 4) + "岁，" + commentUn(unStem40TG, unSooBase + 40) + "\n";
        detailStrUnStem += unSooBase + 45 + "至" + (unSooBase + 45 + 4) + "岁，" + commentUn(unBranHStem40TG, unSooBase + 45) + "\n";

        detailStrUnStem += unSooBase + 50 + "至" + (unSooBase + 50 + 4) + "岁，" + commentUn(unStem50TG, unSooBase + 50) + "\n";
        // The last span has no trailing newline; with base 3 it reads "58至62岁".
        detailStrUnStem += unSooBase + 55 + "至" + (unSooBase + 55 + 4) + "岁，" + commentUn(unBranHStem50TG, unSooBase + 55);
        tv_un_year_detail.setText(detailStrUnStem);

    }

    /**
     * Turns a one-character label into a short remark, and any unknown label returns "". The
     * marriage hint is added only for "财" with sex 0 at ages 20..29, and for "官" with sex 1 at
     * ages 18..29. So "财" at age 23 for sex 0 gives "有正财,宜结婚", while at age 33 it gives only
     * "有正财".
     */
    String commentUn(String stemTG, int age) {
        String result = "";
        if ("比".equals(stemTG)) {
            result = "对偏财不利";
        } else if ("劫".equals(stemTG)) {
            result = "对正财不利";
        } else if ("食".equals(stemTG)) {
            result = "有财源";
        } else if ("伤".equals(stemTG)) {
            result = "对官星不利";
        } else if ("才".equals(stemTG)) {
            result = "有偏财";
        } else if ("财".equals(stemTG)) {
            result = "有正财";
            if (g_sex == 0 && (age < 30 && age >= 20)) {
                result += ",宜结婚";
            }
        } else if ("官".equals(stemTG)) {
            result = "有官职";
            if (g_sex == 1 && (age < 30 && age >= 18)) {
                result += ",宜结婚";
            }
        } else if ("杀".equals(stemTG)) {
            result = "小心小人";
        } else if ("印".equals(stemTG)) {
            result = "有贵人";
        } else if ("枭".equals(stemTG)) {
            result = "对子女不利";
        }
        return result;
    }


    /**
     * The order matters: setSitio creates lunar, fiveElements and siTioRule, and every call after
     * it depends on them.
     */
    private void init() {
        setSitio();
        setUserInfo();
        setAnalyse();

        setAnalyseDetail(siTioRule);
        setBalanceMia();
        setUnYearDetail();

        // A separate FiveElements is built from the same lunar, and the rest of this method reads
        // only this local instance, not the field.
        FiveElements fiveElements = new FiveElements(lunar);
        // getFiveElementValues must return at least five values; each is rounded before being
        // handed to the chart view.
        float[] floats = fiveElements.getFiveElementValues();
        float[] result = new float[5];
        result[0] = Utils.roundHalfUp(floats[0]);
        result[1] = Utils.roundHalfUp(floats[1]);
        result[2] = Utils.roundHalfUp(floats[2]);
        result[3] = Utils.roundHalfUp(floats[3]);
        result[4] = Utils.roundHalfUp(floats[4]);
        statsView.setData(result);

        float same = fiveElements.getSameFiveElementsValue();
        float other = fiveElements.getOtherFiveElementsValue();
        tv_same_five_elements.setText("同类五行:" + Utils.roundHalfUp(same) + "%  " + fiveElements.getSameFiveElementsStr());
        tv_other_five_elements.setText("异类五行:" + Utils.roundHalfUp(other) + "%  " + fiveElements.getOtherFiveElementsStr());
        String strongStr = fiveElements.getFiveElementStrongStr(same, other);

        // The difference is rounded after subtracting, so it can differ slightly from the
        // difference of the two rounded figures shown above it.
        tv_sitio_strong.setText("同异类相差:" + Utils.roundHalfUp(same - other) + "%  " + strongStr);

        String detailStrX = "·八字用神：" + fiveElements.getUseFiveElement();
        detailStrX += "\n·八字喜神：" + fiveElements.getXiFiveElement() + "\n";
        // The ji line is left out when it equals the xi element, and the chou line is left out
        // when it equals the use element.
        if (!fiveElements.getJiFiveElement().equals(fiveElements.getXiFiveElement())) {
            detailStrX += "·八字忌神：" + fiveElements.getJiFiveElement() + "\n";
        }
        if (!fiveElements.getChouFiveElement().equals(fiveElements.getUseFiveElement())) {
            detailStrX += "·八字仇神：" + fiveElements.getChouFiveElement();
        }

        tv_xi_use_ji.setText(detailStrX);

    }

    /**
     * Indexed by getDayBranLongLifeIndex (0..11). In setAnalyseDetail that same index also decides
     * which bucket receives the sentence.
     */
    String[] LONG_LIFE_ARR = {"日坐长生,一生富贵;",
            "日坐沐浴,贪恋酒色;",
            "日坐冠带,为人精干;",
            "日坐临官,艰苦奋斗,有所成就;",
            "日坐帝旺,事业心强,中年有成就;",
            "日坐衰地,保守,安步就班可成功;",
            "日坐病地,加强身体保养;",
            "日坐死地,增加修养,防婚姻冷淡;",
            "日坐墓地,中年可大展鸿图;",
            "日坐绝地,为人谨慎;",
            "日坐胎地,年轻时职业多变,中年有发展;",
            "日坐养地,夫妻难谐,多情致憾;"};


    /**
     * Adds four table weights (sixty-cycle year, month branch, lunar day and hour branch) and
     * shows the total and its remark.
     */
    void setBalanceMia() {
        // This starts from the year stem index (0..9) and is turned into a sixty-cycle index
        // 0..59 below.
        int yearIndex = lunar.getYearStemIndex();
        int yearBran = lunar.getYearBranIndex();
        int monthBran = lunar.getSolarMonthBran();
        int day = lunar.getLunarDay();
        int hourBran = lunar.getHourBran();

        int balance = 0;
        // The branch-minus-stem difference wrapped into 0..11. Stem 2 with branch 0 gives -2 + 12
        // = 10, so yearIndex becomes 12; index 12 has stem 12 mod 10 = 2 and branch 12 mod 12 = 0.
        int starSteps = yearBran - yearIndex;
        if (starSteps < 0) {
            starSteps += 12;
        }

        // 按年干与年支的相差步数，换算成六十甲子的序号
        if (starSteps != 0) {
            if (starSteps == 10) {
                yearIndex += 10;
            } else if (starSteps == 8) {
                yearIndex += 10 * 2;
            } else if (starSteps == 6) {
                yearIndex += 10 * 3;
            } else if (starSteps == 4) {
                yearIndex += 10 * 4;
            } else if (starSteps == 2) {
                yearIndex += 10 * 5;
            } else {
                yearIndex = 0;
            }
        }

        BalanceMiaTable balanceMiaTable = new BalanceMiaTable();
        balance += balanceMiaTable.YEAR_WEIGHT_ARR[yearIndex];
        balance += balanceMiaTable.MONTH_WEIGHT_ARR[monthBran];
        // The lunar day is one-based, so 1 reads entry 0.
        balance += balanceMiaTable.DAY_WEIGHT_ARR[day - 1];
        balance += balanceMiaTable.HOUR_WEIGHT_ARR[hourBran];

        tv_weight.setText("秤重:" + balanceMiaTable.getWeightStr(balance));
        // REMARK starts at a total of 21, so a balance of 21 reads entry 0, and the sum must be at
        // least 21 for the lookup.
        tv_weight_detail.setText(balanceMiaTable.REMARK[balance - 21] + "");
    }
}
