/*
 * Fills the home screen from the current date and starts the report screens. onViewCreated wires
 * the dress toggle, the plain launch buttons and the report inputs, then calls showToday.
 * showToday derives everything from one Lunar object: the four pillars, the 建除 day, the gods'
 * directions, the hour luck, dress advice and the five-element chart, while getTermAir adds the
 * current and next solar term. Report buttons chain dialogs through OnPicked callbacks and put the
 * answers into intent extras. The floor-plan button picks an image and finishes in
 * onActivityResult.
 */
package com.lorverex.silence.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import com.lorverex.silence.R;
import com.lorverex.silence.hongsui.CharacterTestActivity;
import com.lorverex.silence.hongsui.HapHunDetailActivity;
import com.lorverex.silence.hongsui.HongsuiImageActivity;
import com.lorverex.silence.hongsui.NameTestPreActivity;
import com.lorverex.silence.hongsui.ShakeKuaActivity;
import com.lorverex.silence.hongsui.SiTioDetailActivity;
import com.lorverex.silence.hongsui.TsupehActivity;
import com.lorverex.silence.hongsui.YearTestDetailActivity;
import com.lorverex.silence.utils.FiveElements;
import com.lorverex.silence.utils.Lunar;
import com.lorverex.silence.utils.SolarTermCal;
import com.lorverex.silence.utils.StringDress;
import com.lorverex.silence.utils.Utils;
import com.lorverex.silence.utils.YiKiStr;
import com.lorverex.silence.widget.StatsView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 首页：今日的四柱、农历、节气、建除、冲煞、穿衣、宜忌与五行
 */
public class HomeFragment extends Fragment {
    TextView tv_stem_bran;
    TextView tv_month_kian;
    TextView tv_china_calendar;
    TextView tv_calendar;
    TextView tv_hi_kian_kui_cai;
    TextView tv_hour_kit_hiong;
    TextView tv_yi;
    TextView tv_ki;
    TextView tv_dress;
    TextView tv_dress_1;
    TextView tv_dress_detail;
    TextView tv_kian_chong_sua;
    TextView tv_chong_sua;
    TextView tv_kian_string;
    TextView tv_term_air;
    TextView tv_read_more;
    RelativeLayout btn_lakgau;
    RelativeLayout btn_sitio;
    RelativeLayout btn_haphun;
    RelativeLayout btn_yiche;
    RelativeLayout btn_daun;
    RelativeLayout btn_hongsui;
    RelativeLayout btn_mianxiang;
    RelativeLayout btn_change_name;
    RelativeLayout btn_change_num;
    RelativeLayout btn_name_test;
    RelativeLayout btn_character_test;
    LinearLayout ll_dress_detail;
    LinearLayout ll_dress;
    StatsView statsView;
    ProgressBar progressBarYinYang;
    TextView tv_yang_percent;
    TextView tv_yin_percent;
    TextView tv_bzpp;
    TextView tv_lysg;

    /**
     * Twelve day officers, indexed by kian from 0 to 11.
     */
    static final String KIAN_NAMES = "建除满平定执破危成收开闭";
    /**
     * Indexed by Gregorian month minus one: each month has one term early and one air later, so
     * January has 小寒 and then 大寒.
     */
    static final String[] TERM_NAMES = {"小寒", "立春", "惊蛰", "清明", "立夏", "芒种", "小暑", "立秋", "白露", "寒露", "立冬", "大雪"};
    static final String[] AIR_NAMES = {"大寒", "雨水", "春分", "谷雨", "小满", "夏至", "大暑", "处暑", "秋分", "霜降", "小雪", "冬至"};
    static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    // 喜神：甲己艮、乙庚乾、丙辛坤、丁壬离、戊癸巽；贵神（阳贵）：甲未乙申丙酉丁亥戊丑己子庚丑辛寅壬卯癸巳；
    // 财神：甲乙东北、丙丁西南、戊己正北、庚辛正东、壬癸正南
    static final String[] HI_DIRS = {"东北", "西北", "西南", "正南", "东南"};
    /**
     * Indexed by the day stem, 0 to 9, in the order of the comment above.
     */
    static final String[] KUI_DIRS = {"西南", "西南", "正西", "西北", "东北", "正北", "东北", "东北", "正东", "东南"};
    static final String[] CAI_DIRS = {"东北", "西南", "正北", "正东", "正南"};
    // 从青龙起的十二神：青龙明堂天刑朱雀金匮天德白虎玉堂天牢玄武司命勾陈，黄道吉、黑道凶
    static final String HOUR_GODS = "吉吉凶凶吉吉凶吉凶凶吉凶";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        View.OnClickListener dressListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener toggles the detail block from either the read-more text or the
                // dress row, and switches the text between read more and read less.
                boolean show = ll_dress_detail.getVisibility() != View.VISIBLE;
                ll_dress_detail.setVisibility(show ? View.VISIBLE : View.GONE);
                tv_read_more.setText(show ? R.string.home_read_less : R.string.home_read_more);
            }
        };
        tv_read_more.setOnClickListener(dressListener);
        ll_dress.setOnClickListener(dressListener);

        // These buttons open their screen with no extras.
        opens(btn_lakgau, ShakeKuaActivity.class);
        opens(btn_name_test, NameTestPreActivity.class);
        opens(btn_character_test, CharacterTestActivity.class);
        opens(btn_mianxiang, CharacterTestActivity.MianSiangActivity.class);
        opens(btn_change_name, CharacterTestActivity.PersonalChangeName.class);
        opens(btn_change_num, CharacterTestActivity.PhoneChangeNumActivity.class);
        opens(btn_yiche, TsupehActivity.class);
        // Report buttons that ask for inputs before opening their screen.
        setReportInputs();

        // If showToday throws, the views it has not reached yet keep their layout text.
        try {
            showToday(new Date());
        } catch (ParseException e) {
        }
    }

    /**
     * Each click starts a new screen from the fragment's context.
     */
    void opens(View button, final Class<?> screen) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), screen));
            }
        });
    }

    void showToday(Date now) throws ParseException {
        Lunar lunar = new Lunar(now, 0);
        int dayBran = lunar.getDayBranIdx();
        int monthBran = lunar.getSolarMonthBran();

        Calendar today = Calendar.getInstance();
        today.setTime(now);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one indexes WEEK_DAYS from 日.
        tv_calendar.setText(new SimpleDateFormat("yyyy年M月d日").format(now) + " 星期" + WEEK_DAYS[today.get(Calendar.DAY_OF_WEEK) - 1]);
        tv_china_calendar.setText("农历" + lunar.toString());
        tv_stem_bran.setText(Lunar.STEMS[lunar.getSolarYearStem()] + Lunar.BRANS[lunar.getSolarYearBran()] + "年  "
                + Lunar.STEMS[lunar.getSolarMonthStem()] + Lunar.BRANS[monthBran] + "月  "
                + Lunar.STEMS[lunar.getDayStemIdx()] + Lunar.BRANS[dayBran] + "日  "
                + Lunar.STEMS[lunar.getHourStem()] + Lunar.BRANS[lunar.getHourBran()] + "时");
        tv_term_air.setText(getTermAir(now));

        // 建除：日支与月建相同为建日，依次除、满、平……
        int kian = (dayBran - monthBran + 12) % 12;
        // 冲 and 煞 both come from the day branch.
        String chongSua = "冲" + StringDress.getChongXiao(dayBran) + "  煞" + StringDress.getSuaHong(dayBran);
        // Example: month branch 寅 (2) and day branch 辰 (4) give kian (4 − 2 + 12) % 12 = 2, a 满
        // day; the added 12 keeps the result non-negative when the day branch is below the month
        // branch.
        tv_kian_chong_sua.setText(KIAN_NAMES.charAt(kian) + "日  " + chongSua);
        tv_month_kian.setText(Lunar.BRANS[monthBran] + "月" + KIAN_NAMES.charAt(kian) + "日");
        tv_kian_string.setText(StringDress.getKianString(kian));
        tv_chong_sua.setText(chongSua);

        int dayStem = lunar.getDayStemIdx();
        // 喜神 repeats every five stems, so dayStem % 5 maps 甲 (0) and 己 (5) to 东北; 贵神 uses the stem
        // directly; 财神 pairs the stems, so dayStem / 2 maps 甲 and 乙 to 0.
        tv_hi_kian_kui_cai.setText("喜神" + HI_DIRS[dayStem % 5] + "  贵神" + KUI_DIRS[dayStem] + "  财神" + CAI_DIRS[dayStem / 2]);
        // 青龙时：子午日申、丑未日戌、寅申日子、卯酉日寅、辰戌日辰、巳亥日午
        String hours = "时辰吉凶：";
        for (int hour = 0; hour < 12; hour++) {
            // Position 0 of HOUR_GODS is 青龙, which falls on hour branch (2 × dayBran) mod 12; the
            // +28 keeps the value positive, since 2 × dayBran reaches 22. Example: on a 丑 day (1),
            // 戌 (10) gives (10 − 2 + 28) % 12 = 0, 青龙. No space is added after the last hour.
            hours += Lunar.BRANS[hour] + HOUR_GODS.charAt((hour - dayBran * 2 + 28) % 12) + (hour < 11 ? " " : "");
        }
        tv_hour_kit_hiong.setText(hours);

        tv_dress.setText(StringDress.getDressSuggestColor(dayBran));
        tv_dress_1.setText(StringDress.getDressSuggestShort(dayBran));
        tv_dress_detail.setText(StringDress.getDressSuggest(dayBran));

        tv_yi.setText(YiKiStr.yiKi[0][0]);
        tv_ki.setText(YiKiStr.yiKi[0][1]);

        FiveElements fiveElements = new FiveElements(lunar);
        float[] values = fiveElements.getFiveElementValues();
        statsView.setData(new float[]{Utils.roundHalfUp(values[0]), Utils.roundHalfUp(values[1]),
                Utils.roundHalfUp(values[2]), Utils.roundHalfUp(values[3]), Utils.roundHalfUp(values[4])});
        float yang = fiveElements.getFiveElementYangTotal();
        float yin = fiveElements.getFiveElementYinTotal();
        // The bar gets yang rounded to a whole number by Math.round.
        progressBarYinYang.setProgress(Math.round(yang));
        tv_yang_percent.setText("阳 " + Utils.roundHalfUp(yang) + "%");
        tv_yin_percent.setText("阴 " + Utils.roundHalfUp(yin) + "%");
    }

    /**
     * 当前所在的节气与下一个节气
     */
    String getTermAir(Date now) throws ParseException {
        Calendar c = Calendar.getInstance();
        c.setTime(now);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        // Neighbouring months wrap across years: in January the previous air is in December of
        // last year, and in December the next term is in January of next year.
        int lastYear = month == 1 ? year - 1 : year;
        int lastMonth = month == 1 ? 12 : month - 1;
        int nextYear = month == 12 ? year + 1 : year;
        int nextMonth = month == 12 ? 1 : month + 1;
        SolarTermCal cal = new SolarTermCal();
        // The four dates in time order: last month's air, this month's term, this month's air,
        // next month's term; names matches them position by position.
        Date[] dates = {cal.getAir(lastYear, lastMonth), cal.getTerm(year, month), cal.getAir(year, month), cal.getTerm(nextYear, nextMonth)};
        String[] names = {AIR_NAMES[lastMonth - 1], TERM_NAMES[month - 1], AIR_NAMES[month - 1], TERM_NAMES[nextMonth - 1]};
        int i = 3;
        // Walks back to the latest entry not after now, and names[i + 1] is the one that follows.
        // Example: on January 10, with 小寒 before it and 大寒 after, i stops at 1, giving current 小寒
        // and next 大寒.
        while (dates[i].after(now)) {
            i--;
        }
        return "节气：" + names[i] + "（" + new SimpleDateFormat("M月d日 HH:mm").format(dates[i]) + "）  下一节气："
                + names[i + 1] + "（" + new SimpleDateFormat("M月d日 HH:mm").format(dates[i + 1]) + "）";
    }

    // 报告按钮：先问性别与出生日期、时间（户型分析问户型图与坐山），再打开报告
    static final String[] MOUNTAINS = {"壬", "子", "癸", "丑", "艮", "寅", "甲", "卯", "乙", "辰", "巽", "巳",
            "丙", "午", "丁", "未", "坤", "申", "庚", "酉", "辛", "戌", "乾", "亥"};
    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    static final int PICK_FLOOR_PLAN = 1;

    interface OnPicked {
        /**
         * Varargs, so one callback type serves the one-value sex dialog and the five-value birth
         * dialogs.
         */
        void picked(int... values);
    }

    void setReportInputs() {
        // Sex, then birth date and time; sex goes as 0 or 1, the month is 0-based, and distance is
        // 0.
        btn_sitio.setOnClickListener(v -> pickSex(sex -> pickBirth("出生", birth -> {
            Intent intent = new Intent(getContext(), SiTioDetailActivity.class);
            intent.putExtra("sex", sex[0]);
            intent.putExtra("year", birth[0]);
            intent.putExtra("month", birth[1]);
            intent.putExtra("day", birth[2]);
            intent.putExtra("hour", birth[3]);
            intent.putExtra("min", birth[4]);
            intent.putExtra("distance", 0);
            startActivity(intent);
        })));
        btn_daun.setOnClickListener(v -> pickSex(sex -> pickBirth("出生", birth -> {
            // The same chain, but the birth goes as m-prefixed extras, with the current year as
            // yearTime and sex as "m" or "w".
            Intent intent = birthExtras(new Intent(getContext(), YearTestDetailActivity.class), "m", birth);
            intent.putExtra("yearTime", Calendar.getInstance().get(Calendar.YEAR));
            intent.putExtra("sex", sex[0] == 0 ? "m" : "w");
            startActivity(intent);
        })));
        // The man's birth, then the woman's, both put on one intent as m- and w-prefixed extras.
        btn_haphun.setOnClickListener(v -> pickBirth("男方出生", man -> pickBirth("女方出生", woman ->
                startActivity(birthExtras(birthExtras(new Intent(getContext(), HapHunDetailActivity.class), "m", man), "w", woman)))));
        btn_hongsui.setOnClickListener(v -> {
            // The picked image comes back to this fragment's onActivityResult.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_FLOOR_PLAN);
        });
    }

    /** mYear, mMonth (0~11), mDay, mHour, mMin, or the same with the prefix w */
    Intent birthExtras(Intent intent, String who, int[] birth) {
        // Example: who "m" and birth {1990, 4, 12, 8, 30} put mYear 1990, mMonth 4 (May), mDay 12,
        // mHour 8 and mMin 30.
        String[] keys = {"Year", "Month", "Day", "Hour", "Min"};
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(who + keys[i], birth[i]);
        }
        return intent;
    }

    /** 0 男, 1 女 */
    void pickSex(final OnPicked next) {
        // No item is preselected; picking one closes the dialog and continues the chain, while
        // dismissing the dialog ends the chain with nothing started.
        new AlertDialog.Builder(getContext()).setTitle("性别")
                .setSingleChoiceItems(new String[]{"男", "女"}, -1, (dialog, which) -> {
                    dialog.dismiss();
                    next.picked(which);
                }).show();
    }

    /** The date and then the time: year, month (0~11), day, hour, minute */
    void pickBirth(final String title, final OnPicked next) {
        final View dateView = LayoutInflater.from(getContext()).inflate(R.layout.datedialog, null);
        final AlertDialog dateDialog = new AlertDialog.Builder(getContext()).setTitle(title + "日期").setView(dateView).show();
        dateView.findViewById(R.id.ok).setOnClickListener(v -> {
            // The date picker is read only once the time is confirmed, from the view of the
            // already-closed date dialog.
            final DatePicker date = dateView.findViewById(R.id.datepicker);
            dateDialog.dismiss();
            View timeView = LayoutInflater.from(getContext()).inflate(R.layout.timedialog, null);
            final TimePicker time = timeView.findViewById(R.id.timepicker);
            // 24-hour mode, so getCurrentHour gives 0 to 23 with no AM/PM.
            time.setIs24HourView(true);
            final AlertDialog timeDialog = new AlertDialog.Builder(getContext()).setTitle(title + "时间").setView(timeView).show();
            timeView.findViewById(R.id.ok).setOnClickListener(v2 -> {
                timeDialog.dismiss();
                next.picked(date.getYear(), date.getMonth(), date.getDayOfMonth(), time.getCurrentHour(), time.getCurrentMinute());
            });
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_FLOOR_PLAN && resultCode == Activity.RESULT_OK) {
            // The chosen image's URI is passed on as a string.
            final String uri = data.getData().toString();
            new AlertDialog.Builder(getContext()).setTitle("坐山")
                    .setSingleChoiceItems(MOUNTAINS, -1, (dialog, which) -> {
                        dialog.dismiss();
                        Intent intent = new Intent(getContext(), HongsuiImageActivity.class);
                        intent.putExtra("uri", uri);
                        // Fixed starting values for scale, rotation and kiam; dir24 is the index
                        // of the chosen mountain.
                        intent.putExtra("scale", 1.0f);
                        intent.putExtra("rotation", 0f);
                        intent.putExtra("dir24", which);
                        intent.putExtra("kiam", 0);
                        // The facing is the mountain opposite on the 24-point ring, 12 positions
                        // on: 子 (1) faces 午 (13), which gives 坐子向午.
                        intent.putExtra("orienText", "坐" + MOUNTAINS[which] + "向" + MOUNTAINS[(which + 12) % 24]);
                        startActivity(intent);
                    }).show();
        }
    }
}
