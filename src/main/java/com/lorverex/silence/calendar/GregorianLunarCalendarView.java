/*
 * Three NumberPickers that edit one date, shown either as Gregorian or as Chinese lunar fields.
 * The date lives in selected: every picker change runs readPickers (pickers to selected, clamping
 * the day) and then show (selected back to the pickers, with recomputed ranges), so the two stay
 * consistent. Mode switches read the pickers under the old mode before redrawing under the new
 * one. In lunar mode, lunarMonths lists the months of a year and shownLunarMonths maps each month
 * picker position back to a month and leap flag. init must run before any other method, because it
 * creates the pickers.
 */
package com.lorverex.silence.calendar;

import android.content.Context;
import android.icu.util.ChineseCalendar;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Year, month and day pickers showing one date either as a Gregorian date or as a Chinese lunar
 * date (android.icu.util.ChineseCalendar). Whatever the mode, the chosen date is handed out as a
 * Gregorian Calendar that also answers the lunar fields LUNAR_YEAR (801), LUNAR_MONTH (802, 1..12)
 * and LUNAR_DAY (803).
 */
public class GregorianLunarCalendarView extends LinearLayout implements NumberPicker.OnValueChangeListener {

    public interface OnDateChangedListener {
        void onDateChanged(CalendarData calendarData);
    }

    /**
     * These values lie above the Calendar field range, so LunarFieldsCalendar.get can tell them
     * apart; LUNAR_MONTH carries no leap flag, so a leap month reports the number of the month it
     * repeats.
     */
    public static final int LUNAR_YEAR = 801, LUNAR_MONTH = 802, LUNAR_DAY = 803;
    /** ChineseCalendar's EXTENDED_YEAR of the lunar year that begins in Gregorian year y is y + 2637. */
    private static final int EPOCH_OFFSET = 2637;
    /**
     * The year picker's range in both modes.
     */
    private static final int MIN_YEAR = 1900, MAX_YEAR = 2100;
    /**
     * Indexed by ChineseCalendar.MONTH, 0 to 11; show adds the 闰 prefix for a leap month.
     */
    private static final String[] MONTH_NAMES = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    /**
     * Thirty names because a lunar month has 29 or 30 days; show copies only as many as the shown
     * month has.
     */
    private static final String[] DAY_NAMES = {"初一", "初二", "初三", "初四", "初五", "初六", "初七",
            "初八", "初九", "初十", "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九",
            "二十", "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    private NumberPicker yearPicker, monthPicker, dayPicker;
    private boolean gregorianMode = true;
    /**
     * Always a GregorianCalendar at local midnight of the chosen day, so both modes start from the
     * same value.
     */
    private Calendar selected;
    /** In lunar mode, the {month (0-based), leap (0/1)} shown at each month picker position. */
    private List<int[]> shownLunarMonths;
    private OnDateChangedListener listener;

    public GregorianLunarCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Builds the pickers and shows today as a Gregorian date. */
    public void init() {
        removeAllViews();
        yearPicker = addPicker();
        monthPicker = addPicker();
        dayPicker = addPicker();
        Calendar today = Calendar.getInstance();
        // Rebuilt from year, month and day so that the current time of day is dropped.
        selected = new GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        gregorianMode = true;
        show();
    }

    private NumberPicker addPicker() {
        NumberPicker picker = new NumberPicker(getContext());
        // Keeps the picker's text field from taking focus, so values change by scrolling only.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(this);
        // Width 0 with weight 1 gives the three pickers equal thirds of the row.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void toGregorianMode() {
        // Reading before the flag changes interprets the picker values under the mode they were
        // shown in; the opposite order would read lunar positions as Gregorian numbers, or the
        // reverse.
        readPickers();
        gregorianMode = true;
        show();
    }

    public void toLunarMode() {
        readPickers();
        gregorianMode = false;
        show();
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
    }

    /** The date the pickers show now. */
    public CalendarData getCalendarData() {
        readPickers();
        return new CalendarData(selected);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // show runs after every change because the day range depends on year and month: going from
        // March 31 to February redraws the day picker with 28 or 29 days.
        readPickers();
        show();
        if (listener != null) listener.onDateChanged(new CalendarData(selected));
    }

    /** Sets selected from the pickers, keeping the day inside its month. */
    private void readPickers() {
        int year = yearPicker.getValue();
        if (gregorianMode) {
            // Day 1 of the chosen month gives the month's length. Example: 2023, month 2, day 31
            // gives day min(31, 28) = 28, so selected becomes 2023-02-28.
            Calendar c = new GregorianCalendar(year, monthPicker.getValue() - 1, 1);
            int day = Math.min(dayPicker.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH));
            selected = new GregorianCalendar(year, monthPicker.getValue() - 1, day);
            return;
        }
        // The picker position refers to the month list of the year shown last, which can differ
        // from the year now in the year picker, so the month is looked up again in that year.
        int[] shown = shownLunarMonths.get(monthPicker.getValue());
        List<int[]> months = lunarMonths(year);
        int[] month = months.get(0);
        for (int[] m : months) {
            // The first entry with the same month number is taken whatever its leap flag, and a
            // later entry replaces it only on an exact leap match. Example: a shown {4,1} in a
            // year with no leap fifth month picks {4,0}; if months[0] already has the number, only
            // an exact leap match replaces it.
            if (m[0] == shown[0] && (m[1] == shown[1] || month[0] != shown[0])) month = m;
        }
        ChineseCalendar cc = lunarDate(year, month[0], month[1], 1);
        // The day is clamped to the 29 or 30 days of the month found, then the lunar date is
        // turned into a Gregorian one through its instant.
        cc.set(ChineseCalendar.DAY_OF_MONTH, Math.min(dayPicker.getValue(), cc.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)));
        Calendar c = Calendar.getInstance();
        c.setTime(cc.getTime());
        // Rebuilt from fields so selected stays a plain GregorianCalendar at midnight.
        selected = new GregorianCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /** Fills the pickers from selected in the current mode. */
    private void show() {
        yearPicker.setMinValue(MIN_YEAR);
        yearPicker.setMaxValue(MAX_YEAR);
        if (gregorianMode) {
            yearPicker.setValue(selected.get(Calendar.YEAR));
            setRange(monthPicker, 1, 12, null);
            monthPicker.setValue(selected.get(Calendar.MONTH) + 1);
            setRange(dayPicker, 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), null);
            dayPicker.setValue(selected.get(Calendar.DAY_OF_MONTH));
            return;
        }
        ChineseCalendar cc = new ChineseCalendar(selected.getTime());
        // The lunar year can trail the Gregorian one: a January date before the lunar new year
        // shows the previous year.
        int year = cc.get(ChineseCalendar.EXTENDED_YEAR) - EPOCH_OFFSET;
        yearPicker.setValue(year);
        shownLunarMonths = lunarMonths(year);
        String[] names = new String[shownLunarMonths.size()];
        int index = 0;
        for (int i = 0; i < names.length; i++) {
            int[] m = shownLunarMonths.get(i);
            names[i] = (m[1] == 1 ? "闰" : "") + MONTH_NAMES[m[0]];
            // Finds the position of selected's lunar month and leap flag; index stays 0 if none
            // matches.
            if (m[0] == cc.get(ChineseCalendar.MONTH) && m[1] == cc.get(ChineseCalendar.IS_LEAP_MONTH)) index = i;
        }
        setRange(monthPicker, 0, names.length - 1, names);
        monthPicker.setValue(index);
        int days = cc.getActualMaximum(ChineseCalendar.DAY_OF_MONTH);
        String[] dayNames = new String[days];
        // Day positions 1 to days get the first days names.
        System.arraycopy(DAY_NAMES, 0, dayNames, 0, days);
        setRange(dayPicker, 1, days, dayNames);
        dayPicker.setValue(cc.get(ChineseCalendar.DAY_OF_MONTH));
    }

    private static void setRange(NumberPicker picker, int min, int max, String[] names) {
        // the old names must go before the range changes, or the picker rejects the range
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(names);
    }

    private static ChineseCalendar lunarDate(int year, int month, int leap, int day) {
        ChineseCalendar cc = new ChineseCalendar();
        // clear removes the date and time that the no-argument constructor sets, so only the
        // fields set below count.
        cc.clear();
        cc.set(ChineseCalendar.EXTENDED_YEAR, year + EPOCH_OFFSET);
        cc.set(ChineseCalendar.MONTH, month);
        cc.set(ChineseCalendar.IS_LEAP_MONTH, leap);
        cc.set(ChineseCalendar.DAY_OF_MONTH, day);
        return cc;
    }

    /** The months of a lunar year in order, leap month included, as {month (0-based), leap}. */
    private static List<int[]> lunarMonths(int year) {
        List<int[]> months = new ArrayList<>();
        ChineseCalendar cc = lunarDate(year, 0, 0, 1);
        // Stepping month by month until the extended year changes gives 12 entries, or 13 in a
        // year with a leap month.
        while (cc.get(ChineseCalendar.EXTENDED_YEAR) == year + EPOCH_OFFSET) {
            months.add(new int[]{cc.get(ChineseCalendar.MONTH), cc.get(ChineseCalendar.IS_LEAP_MONTH)});
            cc.add(ChineseCalendar.MONTH, 1);
        }
        return months;
    }

    public static class CalendarData {
        private final Calendar calendar;

        CalendarData(Calendar date) {
            // Each CalendarData gets its own new calendar object, so later changes to selected do
            // not reach values already handed out.
            calendar = new LunarFieldsCalendar(date);
        }

        public Calendar getCalendar() {
            return calendar;
        }
    }

    /** A Gregorian calendar that also answers LUNAR_YEAR, LUNAR_MONTH and LUNAR_DAY. */
    static class LunarFieldsCalendar extends GregorianCalendar {
        LunarFieldsCalendar(Calendar date) {
            super(date.get(YEAR), date.get(MONTH), date.get(DAY_OF_MONTH));
        }

        @Override
        public int get(int field) {
            // All other fields go to GregorianCalendar; the three lunar fields convert this date
            // to a ChineseCalendar on each call.
            if (field < LUNAR_YEAR || field > LUNAR_DAY) return super.get(field);
            ChineseCalendar cc = new ChineseCalendar(getTime());
            if (field == LUNAR_YEAR) return cc.get(ChineseCalendar.EXTENDED_YEAR) - EPOCH_OFFSET;
            if (field == LUNAR_MONTH) return cc.get(ChineseCalendar.MONTH) + 1;
            return cc.get(ChineseCalendar.DAY_OF_MONTH);
        }
    }
}
