/*
 * Builds a name-and-birth-date report screen from the name, sex and birth date and time passed in
 * the launching Intent. onCreate reads those extras, findView binds every view and wires the back
 * and save buttons, and init does all the computing and fills the views. init derives the
 * stem-branch pillars and five-element figures from the date, then looks up stroke counts and
 * per-character elements in two SQLite databases. It hands them to ThreeFive, initName and the
 * other table classes, and adds stored character notes from the "nameTest" preferences. The save
 * button captures the scroll view into one image file, which is reused while it exists.
 */
package com.lorverex.silence.hongsui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorverex.silence.R;
import com.lorverex.silence.utils.ChineseDBOpenHelper;
import com.lorverex.silence.utils.ChineseZodiacTable;
import com.lorverex.silence.utils.FiveElementOpenHelper;
import com.lorverex.silence.utils.FiveElements;
import com.lorverex.silence.utils.Lunar;
import com.lorverex.silence.utils.NameEmotion;
import com.lorverex.silence.utils.ShareTo;
import com.lorverex.silence.utils.SiTioRule;
import com.lorverex.silence.utils.ThreeFive;
import com.lorverex.silence.utils.ThreeTable;
import com.lorverex.silence.utils.Utils;
import com.lorverex.silence.widget.StatsView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds the inputs as fields so findView, init and initName can share them without passing them
 * around.
 */
public class NameTestDetailActivity extends AppCompatActivity {
    TextView tv_date_time;
    TextView tv_stem_bran;
    TextView tv_same_five_elements, tv_other_five_elements, tv_sitio_strong;
    TextView tv_up_grade_num, tv_up_grade_kit, tv_up_grade_phai, tv_person_grade_num,
            tv_person_grade_kit, tv_person_grade_phai, tv_earth_grade_num,
            tv_earth_grade_kit, tv_earth_grade_phai, tv_total_grade_num, tv_total_grade_kit,
            tv_total_grade_phai, tv_out_grade_num, tv_out_grade_kit, tv_out_grade_phai;
    TextView tv_emotion_detail, tv_work_detail;//感情和事业
    TextView tv_three_kit_hiong;
    TextView tv_three_five_grade;//三五造化等级
    TextView tv_name0, tv_name1, tv_name2, tv_name3,
            tv_name_five_element0, tv_name_five_element1, tv_name_five_element2, tv_name_five_element3;//五格相关
    TextView tv_use_five_element, tv_threefive_detail0, tv_threefive_detail1, tv_threefive_detail2, tv_threefive_detail3, tv_threefive_detail4;
    StatsView statsView;
    LinearLayout ll_name_character2;//第二名个字讲解
    TextView tv_name_character1;//姓名字的讲解
    TextView tv_name_character2;//名字两个字讲解
    TextView tv_judge_name_character1, tv_judge_name_character2;
    TextView tv_chinese_zodiac_name;//生肖
    TextView tv_name_emotion, tv_name_work;
    TextView tv_name_character;//姓名性格
    TextView tv_name_money_think, tv_name_money_savings;
    TextView tv_name_character_detail1, tv_name_character_detail2;
    TextView tv_grade, tv_xi_use_ji;

    /**
     * Birth inputs copied from the Intent; g_month is zero-based, since every display and lookup
     * adds 1 to it.
     */
    String g_name;
    int g_sex;
    int g_year, g_month, g_day,
            g_hour, g_min;
    /**
     * Given-name part returned by ThreeFive; its first character, and its second when isDoubleName
     * is set, are the ones explained on screen.
     */
    String names;
    /**
     * These hold stroke counts for up to five name characters, as many as the input takes, in name
     * order; 0 means the count is unknown.
     */
    int[] nameSumArr = {0, 0, 0, 0, 0};
    /**
     * Set from ThreeFive; they choose where the given name starts in elementOfName and whether the
     * second explanation row is shown.
     */
    boolean isDoubleSur, isDoubleName;
    Context mContext;
    /**
     * Preferences "nameTest", read for the keys zi0/jijie0 and zi1/jijie1 to show a stored note
     * for a given-name character.
     */
    SharedPreferences sp;
    ShareTo shareTo;
    /**
     * Screenshot file kept after the first successful save, so later taps reuse it instead of
     * capturing again.
     */
    File fileScreenShot = null;

    /**
     * The extras must be read before init, which uses them, and findView must run before init,
     * because init writes into the bound views; missing int extras default to 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_test_detail);
        mContext = this;
        Intent intent = getIntent();
        g_name = intent.getStringExtra("name");
        g_sex = intent.getIntExtra("sex", 0);
        g_year = intent.getIntExtra("year", 0);
        g_month = intent.getIntExtra("month", 0);
        g_day = intent.getIntExtra("day", 0);
        g_hour = intent.getIntExtra("hour", 0);
        g_min = intent.getIntExtra("min", 0);
        findView();
        init();
    }

    private void findView() {
        tv_date_time = findViewById(R.id.tv_date_time);
        tv_stem_bran = findViewById(R.id.tv_stem_bran);
        tv_same_five_elements = findViewById(R.id.tv_same_five_elements);
        tv_other_five_elements = findViewById(R.id.tv_other_five_elements);
        tv_sitio_strong = findViewById(R.id.tv_sitio_strong);

        //cong ge
        tv_up_grade_num = findViewById(R.id.tv_up_grade_num);
        tv_up_grade_kit = findViewById(R.id.tv_up_grade_kit);
        tv_up_grade_phai = findViewById(R.id.tv_up_grade_phai);
        tv_person_grade_num = findViewById(R.id.tv_person_grade_num);
        tv_person_grade_kit = findViewById(R.id.tv_person_grade_kit);
        tv_person_grade_phai = findViewById(R.id.tv_person_grade_phai);
        tv_earth_grade_num = findViewById(R.id.tv_earth_grade_num);
        tv_earth_grade_kit = findViewById(R.id.tv_earth_grade_kit);
        tv_earth_grade_phai = findViewById(R.id.tv_earth_grade_phai);
        tv_total_grade_num = findViewById(R.id.tv_total_grade_num);
        tv_total_grade_kit = findViewById(R.id.tv_total_grade_kit);
        tv_total_grade_phai = findViewById(R.id.tv_total_grade_phai);
        tv_out_grade_num = findViewById(R.id.tv_out_grade_num);
        tv_out_grade_kit = findViewById(R.id.tv_out_grade_kit);
        tv_out_grade_phai = findViewById(R.id.tv_out_grade_phai);

        tv_emotion_detail = findViewById(R.id.tv_emotion_detail);
        tv_work_detail = findViewById(R.id.tv_work_detail);

        tv_three_kit_hiong = findViewById(R.id.tv_three_kit_hiong);
        tv_three_five_grade = findViewById(R.id.tv_three_five_grade);

        tv_name0 = findViewById(R.id.tv_name0);
        tv_name1 = findViewById(R.id.tv_name1);
        tv_name2 = findViewById(R.id.tv_name2);
        tv_name3 = findViewById(R.id.tv_name3);
        tv_name_five_element0 = findViewById(R.id.tv_name_five_element0);
        tv_name_five_element1 = findViewById(R.id.tv_name_five_element1);
        tv_name_five_element2 = findViewById(R.id.tv_name_five_element2);
        tv_name_five_element3 = findViewById(R.id.tv_name_five_element3);

        tv_use_five_element = findViewById(R.id.tv_use_five_element);
        statsView = findViewById(R.id.statsView);
        ll_name_character2 = findViewById(R.id.ll_name_character2);
        tv_name_character1 = findViewById(R.id.tv_name_character1);
        tv_judge_name_character1 = findViewById(R.id.tv_judge_name_character1);
        tv_name_character2 = findViewById(R.id.tv_name_character2);
        tv_judge_name_character2 = findViewById(R.id.tv_judge_name_character2);
        tv_chinese_zodiac_name = findViewById(R.id.tv_chinese_zodiac_name);

        tv_name_emotion = findViewById(R.id.tv_name_emotion);
        tv_name_work = findViewById(R.id.tv_name_work);
        tv_name_character = findViewById(R.id.tv_name_character);
        tv_name_money_think = findViewById(R.id.tv_name_money_think);
        tv_name_money_savings = findViewById(R.id.tv_name_money_savings);
        tv_name_character_detail1 = findViewById(R.id.tv_name_character_detail1);
        tv_name_character_detail2 = findViewById(R.id.tv_name_character_detail2);
        tv_grade = findViewById(R.id.tv_grade);
        tv_xi_use_ji = findViewById(R.id.tv_xi_use_ji);
        //top bar
        ImageView back = findViewById(R.id.back);
        // Back just finishes the activity; nothing is saved.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NameTestDetailActivity.this.finish();
            }
        });
        TextView tv_save = findViewById(R.id.tv_save);
        // The toast shows only when takeScreenShot reports success.
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (takeScreenShot())
                    Toast.makeText(mContext, "截图巳保存到目录:/appsilence/测试", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * 截屏
     */
    private boolean takeScreenShot() {

        if (fileScreenShot == null || !fileScreenShot.exists()) {
            ScrollView view = findViewById(R.id.sv_ver);
            // Captures the whole scroll view, not only the visible part, as a bitmap.
            Bitmap shoot = shareTo.getBitmapByView(view);
            //压缩图片，不然压缩太大
            shoot = ShareTo.compressImage(shoot);
            // savePic returns the written path or null; a null path leaves fileScreenShot unset,
            // so the next tap tries again.
            String filepath = shareTo.savePic(this, shoot, "/测试");
            if (filepath == null)
                return false;
            fileScreenShot = new File(filepath);
        }

        return true;
    }

    /**
     * Runs the whole computation in one pass; every later step reads values such as lunar,
     * fiveElements, elementOfName and st that earlier steps produced.
     */
    private void init() {
        shareTo = new ShareTo(mContext, "护益人生");
        // Builds text for SimpleDateFormat from the stored numbers, for example year 1990, month
        // 4, day 7, 9:05 gives "1990-5-7 9:5"; numeric fields parse without zero padding, and the
        // +1 turns the zero-based month into the calendar month.
        String datestr = g_year + "-" + (g_month + 1) + "-" + g_day + " " + g_hour + ":" + g_min;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date;
        try {
            // If parsing fails, the catch below swallows the exception and every view after this
            // point keeps its layout text.
            date = sdf.parse(datestr);
            Lunar lunar = new Lunar(date, 0);
            String datetitle = "";
            // Each pillar is a stem index and a branch index looked up in Lunar.STEMS and
            // Lunar.BRANS; year, month, day and hour pillars are joined with two spaces.
            datetitle += Lunar.STEMS[lunar.getSolarYearStem()] + Lunar.BRANS[lunar.getSolarYearBran()] + "  ";//solar year
            datetitle += Lunar.STEMS[lunar.getSolarMonthStem()] + Lunar.BRANS[lunar.getSolarMonthBran()] + "  ";//solar month
            datetitle += Lunar.STEMS[lunar.getDayStemIdx()] + Lunar.BRANS[lunar.getDayBranIdx()] + "  ";//day
            datetitle += Lunar.STEMS[lunar.getHourStem()] + Lunar.BRANS[lunar.getHourBran()];

            tv_date_time.setText(g_year + "年" + (g_month + 1) + "月" + g_day + "日  " + g_hour + "时" + g_min + "分" + "\n\n农历" + lunar.toMonthDayString());

            FiveElements fiveElements = new FiveElements(lunar);
            /**
             4柱-----#################
             */
            tv_stem_bran.setText(datetitle);

            float[] fiveElementValues = fiveElements.getFiveElementValues();//5 elements
            // The chart gets the five element values each rounded by Utils.roundHalfUp, in the
            // same order that getFiveElementValues returns them.
            statsView.setData(new float[]{Utils.roundHalfUp(fiveElementValues[0]), Utils.roundHalfUp(fiveElementValues[1]),
                    Utils.roundHalfUp(fiveElementValues[2]), Utils.roundHalfUp(fiveElementValues[3]), Utils.roundHalfUp(fiveElementValues[4])});


            float same = fiveElements.getSameFiveElementsValue();
            float other = fiveElements.getOtherFiveElementsValue();

            tv_same_five_elements.setText("Ⅰ同类五行占比:" + Utils.roundHalfUp(same) + "%  " + fiveElements.getSameFiveElementsStr());

            tv_other_five_elements.setText("Ⅱ异类五行占比:" + Utils.roundHalfUp(other) + "%  " + fiveElements.getOtherFiveElementsStr());

            String strongStr = fiveElements.getFiveElementStrongStr(same, other);
            // The difference is taken before rounding, for example same 60 and other 40 show 20,
            // and strongStr is computed from the same two unrounded values.
            tv_sitio_strong.setText("Ⅲ同异类相差:" + Utils.roundHalfUp(same - other) + "%  " +
                    strongStr);
            String useElement = fiveElements.getUseFiveElement();//用神
            String xiElement = fiveElements.getXiFiveElement();//喜神
            // Use and xi lines are always shown; the ji and chou lines below are added only when
            // they differ from xi and use respectively.
            String xiUseJiStr = "·八字用神：" + useElement + "\n";
            xiUseJiStr += "\n";
            xiUseJiStr += "·八字喜神：" + xiElement + "\n\n";

            String jiStr = fiveElements.getJiFiveElement();
            String chouStr = fiveElements.getChouFiveElement();
            if (!jiStr.equals(fiveElements.getXiFiveElement())) {
                xiUseJiStr += "·八字忌神：" + jiStr + "\n\n";
            }
            if (!chouStr.equals(fiveElements.getUseFiveElement())) {
                xiUseJiStr += "·八字仇神：" + chouStr;
            }

            tv_xi_use_ji.setText(xiUseJiStr);

            ChineseDBOpenHelper chineseDbHelper = new ChineseDBOpenHelper(mContext);
            SQLiteDatabase chineseDb = chineseDbHelper.openDatabase();
            //字转Unicode码
            for (int i = 0; i < g_name.length(); i++) {
                int codePointAt = g_name.codePointAt(i);
                int bishu = getChineseSum(chineseDb, codePointAt);
                if (bishu > 0) {
                    nameSumArr[i] = bishu;
                }
            }
            FiveElementOpenHelper fe = new FiveElementOpenHelper(mContext);
            SQLiteDatabase db = fe.openDatabase();
            String elementOfName = "";
            // elementOfName is meant to hold one element character per name character, because
            // every later substring uses name positions; a character with no dictionary row gets a
            // space, and one with several rows appends one element per row.
            for (int i = 0; i < g_name.length(); i++) {    //跟据词典转五行
                Cursor c = db.rawQuery("select * from kxzd where character=?", new String[]{g_name.substring(i, i + 1)});
                boolean isFive = false;
                while (c.moveToNext()) {
                    elementOfName += c.getString(c.getColumnIndex("element"));//加上一个字的五行
                    isFive = true;
                }
                c.close();
                if (!isFive) {
                    elementOfName += " ";//加上一个默认为空格的
                }

            }
            // initName needs elementOfName filled first; it indexes it by the same positions as
            // g_name.
            initName(elementOfName);

            // ThreeFive reads the name and the stroke counts together; it decides the surname and
            // given-name split used below.
            ThreeFive st = new ThreeFive(g_name, nameSumArr);
            isDoubleSur = st.isDoubleSur();
            isDoubleName = st.isDoubleName();
            names = st.getName();
            // Joined as "use、xi" and passed whole to getCharacterUseful, so the check sees both
            // elements at once.
            String useAndXi = fiveElements.getUseFiveElement() + "、" + fiveElements.getXiFiveElement();
            tv_use_five_element.setText("五行" + useAndXi + "是八字的喜用神。用五行属" + useAndXi + "的字起名，对今后健康，事业，婚姻，财运都更加有利");
            String xiquProver;

            String charElement = "";
            // With a double surname the given name starts at character 2, otherwise at 1.
            // charElement is the element of the first given-name character, or a space if the
            // dictionary had none.
            if (isDoubleSur) {
                // For example a three-character single surname with elements "木火土" gives "火"; with
                // a double surname the first given-name character sits at position 2 instead.
                charElement = elementOfName.substring(2, 3);
            } else
                charElement = elementOfName.substring(1, 2);
            xiquProver = fiveElements.getCharacterUseful(useAndXi, charElement);
            tv_name_character1.setText("[" + names.substring(0, 1) + "]");
            tv_judge_name_character1.setText("命主八字中需补充" + useAndXi + "以平衡五行," +
                    names.substring(0, 1) + "字五行属[" + charElement + "]," + xiquProver);

            sp = mContext.getSharedPreferences("nameTest", Context.MODE_PRIVATE);
            // A stored note is shown only when the saved zi0 equals the first given-name
            // character; everything from the last "笔画数" on is cut off, while an occurrence at
            // index 0 leaves the text whole.
            if (names.substring(0, 1).equals(sp.getString("zi0", null))) {
                String jijie = sp.getString("jijie0", null);
                int index = jijie.lastIndexOf("笔画数");
                if (index > 0) {
                    jijie = jijie.substring(0, index);
                }
                tv_name_character_detail1.setText(Html.fromHtml(jijie));
            }


            // The rest of elementOfName after the surname, covering every given-name character,
            // including spaces for unknown ones.
            String givenNameElements = "";
            if (isDoubleSur) {
                givenNameElements = elementOfName.substring(2);
            } else {
                givenNameElements = elementOfName.substring(1);
            }
            String grade = "一般";
            // "很好" when any given-name character has the use or xi element, otherwise "一般"; for
            // example "火土" with use element "火" scores "很好".
            if (givenNameElements.contains(useElement) || givenNameElements.contains(xiElement))
                grade = "很好";
            // The second explanation row stays hidden unless ThreeFive reports a two-character
            // given name.
            if (isDoubleName) {
                ll_name_character2.setVisibility(View.VISIBLE);

                // The second given-name character sits one position after the first: 3 with a
                // double surname, 2 otherwise.
                if (isDoubleSur)
                    charElement = elementOfName.substring(3, 4);
                else {
                    charElement = elementOfName.substring(2, 3);
                }
                xiquProver = fiveElements.getCharacterUseful(useAndXi, charElement);
                tv_name_character2.setText("[" + names.substring(1, 2) + "]");
                tv_judge_name_character2.setText("命主八字中需补充" + useAndXi + "以平衡五行," +
                        names.substring(1, 2) + "字五行属[" + charElement + "]," + xiquProver);

                // Same rule as for the first character, using keys zi1 and jijie1.
                if (names.substring(1, 2).equals(sp.getString("zi1", null))) {
                    String jijie = sp.getString("jijie1", null);
                    int index = jijie.lastIndexOf("笔画数");
                    if (index > 0) {
                        jijie = jijie.substring(0, index);
                    }
                    tv_name_character_detail2.setText(Html.fromHtml(jijie));
                }
            }
            tv_grade.setText(grade);

            // Five rows of ThreeFive results, up, person, earth, total and out; each row gets a
            // label with a number, then the Git text, then the Phai text, below.
            tv_up_grade_num.setText(st.getUpString() + " " + st.getUpNum());
            tv_person_grade_num.setText(st.getPersonString() + " " + st.getPersonNum());
            tv_earth_grade_num.setText(st.getEarthString() + " " + st.getEarthNum());
            tv_total_grade_num.setText(st.getTotalString() + " " + st.getTotalNum());
            tv_out_grade_num.setText(st.getOutString() + " " + st.getOutNum());

            String upGit = st.getUpGit();
            String personGit = st.getPersonGit();
            String earGit = st.getEarthGit();
            String totalGit = st.getTotalGit();
            String outGit = st.getOutGit();

            String upPhai = st.getUpPhai();
            String personPhai = st.getPersonPhai();
            String earPhai = st.getEarthPhai();
            String totalPhai = st.getTotalPhai();
            String outPhai = st.getOutPhai();

            tv_up_grade_kit.setText(upGit);
            tv_person_grade_kit.setText(personGit);
            tv_earth_grade_kit.setText(earGit);
            tv_total_grade_kit.setText(totalGit);
            tv_out_grade_kit.setText(outGit);

            tv_up_grade_phai.setText(upPhai);
            tv_person_grade_phai.setText(personPhai);
            tv_earth_grade_phai.setText(earPhai);
            tv_total_grade_phai.setText(totalPhai);
            tv_out_grade_phai.setText(outPhai);

            // Combines the date-based element strings and strongStr with ThreeFive's element
            // string into one descriptive paragraph.
            String sanwuGeYi = fiveElements.getThreeFiveElementDetail(fiveElements.getSameFiveElementsStr(),
                    fiveElements.getOtherFiveElementsStr(), strongStr, st.getThreeFiveElementString());
            String sanwuZaoHua = st.getThreeFiveElementNum();

            // ThreeTable maps the number string from ThreeFive to the text shown in
            // tv_three_kit_hiong.
            ThreeTable threeTable = new ThreeTable();
            String kitHiong = threeTable.getKitHiong(sanwuZaoHua);
            tv_three_kit_hiong.setText("　　" + kitHiong);
            tv_three_five_grade.setText("　　" + sanwuGeYi);
            /**********************
             *星星乐
             */
            ChineseZodiacTable chineseZodiacTable = new ChineseZodiacTable();
            // The zodiac text is picked by the solar year branch index, the same index used in the
            // year pillar above.
            tv_chinese_zodiac_name.setText("　　" + chineseZodiacTable.table[lunar.getSolarYearBran()]);
            /**********************
             *恋爱与性格
             */
            NameEmotion strTableHun = new NameEmotion();
            // hun is derived from the calendar month (1-based) and day, and indexes both
            // tableStarEmotion and tableStarCharacter below.
            int hun = strTableHun.getStarFromDate(g_month + 1, g_day);
            String nameEmotion = "　　" + strTableHun.tableStarEmotion[hun];
            //有外地缘
            SiTioRule siTioRule = new SiTioRule(date, 0, g_sex);
            if (siTioRule.isOtherPlaceFate()) {
                nameEmotion += "你还具有外地缘，也就是说和你结婚的伴侣有可能是外地人。";
            }

            if (fiveElements.isElementNotFate(g_sex))
                nameEmotion += "虽然说你的姻缘比较淡，但被气馁，一旦有了姻缘，对方就会对你很好。";
            tv_name_emotion.setText(nameEmotion);

            tv_name_character.setText("　　" + strTableHun.tableStarCharacter[hun]);
            // Work text for the use element and for the xi element is concatenated without a
            // separator.
            tv_name_work.setText("　　适合你的行业有" + strTableHun.getWorkByElement(useElement) + strTableHun.getWorkByElement(xiElement));
            /**********************
             *财运
             */
            String moneyUse = fiveElements.getMoneyThink(siTioRule.getDayStemSeasonStatusCharacter());
            // Money text combines the year-branch table entry with a result derived from the day
            // stem's season status.
            tv_name_money_think.setText("　　" + chineseZodiacTable.tableMoneyCharacter[lunar.getSolarYearBran()] + " " + moneyUse);
            // Savings text is derived from the per-character elements of the full name, including
            // spaces for unknown characters.
            tv_name_money_savings.setText("　　" + fiveElements.getMoneySavings(elementOfName));
        } catch (ParseException e) {
        }
    }

    /**
     * 起名测[名版]
     *
     * @param elementOfName
     */
    void initName(String elementOfName) {
        tv_name0.setText(g_name.substring(0, 1));
        tv_name1.setText(g_name.substring(1, 2));
        tv_name_five_element0.setText("[" + elementOfName.substring(0, 1) + "]");
        tv_name_five_element1.setText("[" + elementOfName.substring(1, 2) + "]");

        // Views for positions 2 and 3 are made visible only when the name reaches that length, so
        // a two-character name shows two columns and a four-character name shows four.
        if (g_name.length() > 2) {//名有2个字
            tv_name2.setVisibility(View.VISIBLE);
            tv_name_five_element2.setVisibility(View.VISIBLE);
            tv_name2.setText(g_name.substring(2, 3));
            tv_name_five_element2.setText("[" + elementOfName.substring(2, 3) + "]");
            if (g_name.length() > 3) {//名有3个字
                tv_name3.setVisibility(View.VISIBLE);
                tv_name_five_element3.setVisibility(View.VISIBLE);
                tv_name3.setText(g_name.substring(3, 4));
                tv_name_five_element3.setText("[" + elementOfName.substring(3, 4) + "]");
            }
        }
    }

    /******************************
     * 在数据库中查找汉字
     */
    int getChineseSum(SQLiteDatabase db, int codePointAt) {
        int bisum = -1;
        // The code point is passed as a decimal string argument, so the match depends on how that
        // column stores its values.
        Cursor cursor = db.rawQuery(
                "select * from BI_HUA_BEAN where codePointAt=?", new String[]{String.valueOf(codePointAt)});
        while (cursor.moveToNext()) {
            bisum = cursor.getInt(cursor.getColumnIndex("SUM"));
        }
        cursor.close();
        return bisum;
    }
}
