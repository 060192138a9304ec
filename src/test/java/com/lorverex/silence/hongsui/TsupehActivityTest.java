package com.lorverex.silence.hongsui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lorverex.silence.R;
import com.lorverex.silence.calendar.GregorianLunarCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TsupehActivityTest {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void chartForALunarDatePickedInThePickers() {
        Activity a = Robolectric.buildActivity(TsupehActivity.class).setup().get();
        a.findViewById(R.id.tv_date).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_date_view).getVisibility());
        ViewGroup tabs = a.findViewById(R.id.indicator_view);
        ViewGroup calendar = a.findViewById(R.id.calendar_view);
        NumberPicker year = (NumberPicker) calendar.getChildAt(0);
        NumberPicker month = (NumberPicker) calendar.getChildAt(1);
        NumberPicker day = (NumberPicker) calendar.getChildAt(2);
        tabs.getChildAt(1).performClick();
        year.setValue(2023);
        tabs.getChildAt(0).performClick();
        tabs.getChildAt(1).performClick();
        // lunar 2023 has a leap second month: 正月, 二月, 闰二月, ...
        assertEquals("闰二月", month.getDisplayedValues()[2]);
        month.setValue(2);
        day.setValue(1);
        Calendar picked = ((GregorianLunarCalendarView) calendar).getCalendarData().getCalendar();
        assertEquals("2023 2 1", picked.get(801) + " " + picked.get(802) + " " + picked.get(803));
        TimePicker time = a.findViewById(R.id.timepicker);
        time.setHour(10);
        time.setMinute(0);
        a.findViewById(R.id.button_date_sel).performClick();

        // 闰二月初一 of 2023 is 2023-03-22; true solar time that day is a few minutes before 10:00
        assertEquals("2023年03月22日", text(a, R.id.tv_date));
        assertTrue(text(a, R.id.realTime).startsWith("2023年3月22日9时5"));
        assertEquals("癸卯 乙卯 己卯 己巳", text(a, R.id.tv_stem_bran));
        assertEquals("八运(2004-2023)", text(a, R.id.tv_da_yun));
        assertEquals("八", text(a, R.id.tv_un4));
        assertEquals("4", text(a, R.id.tv_ni4));
        // 卯 year: the 寅 month's centre star is 8, so the 卯 month's is 7
        assertEquals("7", text(a, R.id.tv_month4));
        for (int id : new int[]{R.id.tv_day4, R.id.tv_hour4}) {
            assertTrue(text(a, id).matches("[1-9]"));
        }
        a.findViewById(R.id.cb_ni).performClick();
        assertEquals("", text(a, R.id.tv_ni4));
    }

    /**
     * The hour box is off in the saved choice and ticked on this visit; the calendar is then
     * scrolled to 2000-05-10 and 开始 pressed without the date button, later to 2024-01-15 and GPS
     * pressed.
     */
    @Test
    public void startFollowsTheScrolledDateWithABoxTickedOnThisVisit() {
        RuntimeEnvironment.getApplication().getSharedPreferences("tsupeh", Context.MODE_PRIVATE)
                .edit().putInt("checkboxs", 1 | 2 | 4).commit();
        Activity a = Robolectric.buildActivity(TsupehActivity.class).setup().get();
        ViewGroup calendar = a.findViewById(R.id.calendar_view);
        NumberPicker year = (NumberPicker) calendar.getChildAt(0);
        NumberPicker month = (NumberPicker) calendar.getChildAt(1);
        NumberPicker day = (NumberPicker) calendar.getChildAt(2);
        TimePicker time = a.findViewById(R.id.timepicker);
        time.setHour(10);
        time.setMinute(0);
        year.setValue(2023);
        month.setValue(3);
        day.setValue(22);
        a.findViewById(R.id.button_date_sel).performClick();
        assertEquals("", text(a, R.id.tv_hour4));
        a.findViewById(R.id.cb_hour).performClick();
        // 己卯 day, 巳 hour, before the summer solstice: 子 hour of a 卯 day is 1, so 巳 is 6
        assertEquals("6", text(a, R.id.tv_hour4));

        year.setValue(2000);
        month.setValue(5);
        day.setValue(10);
        ((NumberPicker.OnValueChangeListener) calendar).onValueChange(day, 22, 10);
        a.findViewById(R.id.btn_start_pai).performClick();

        assertEquals("庚辰 辛巳 戊辰 丁巳", text(a, R.id.tv_stem_bran));
        assertEquals("七运(1984-2003)", text(a, R.id.tv_da_yun));
        // 2000 is a 九紫 year
        assertEquals("9", text(a, R.id.tv_ni4));
        // after the winter solstice the 子 hour of a 辰 day is 4, so its 巳 hour is 9
        assertEquals("9", text(a, R.id.tv_hour4));

        // GPS with no position found also draws the scrolled date; before 立春 the period and the
        // year star are still those of the year pillar's 2023
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        year.setValue(2024);
        month.setValue(1);
        day.setValue(15);
        ((NumberPicker.OnValueChangeListener) calendar).onValueChange(day, 10, 15);
        a.findViewById(R.id.btn_gps).performClick();
        assertTrue(text(a, R.id.tv_stem_bran).startsWith("癸卯 乙丑"));
        assertEquals("八运(2004-2023)", text(a, R.id.tv_da_yun));
        assertEquals("4", text(a, R.id.tv_ni4));
    }
}
