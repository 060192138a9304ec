/*
 * Starts YearTestDetailActivity through ReportScreens, passing a birth date and time, a sex and
 * the year to read as intent extras. It then checks the lunar birth date, the hour pillar, the
 * luck pillar ages and the element share. It also checks the readings for the year, the luck
 * pillar, work and emotion. Last, it saves the screen through ReportScreens and checks the name of
 * the file returned.
 */
package com.lorverex.silence.hongsui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lorverex.silence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YearTestDetailActivityTest {

    /** A man of 1990-05-07 08:05 (庚午 辛巳 壬申 甲辰) reads the year 2026, 丙午. */
    @Test
    public void readsTheYearAgainstChartAndLuckPillar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YearTestDetailActivity.class);
        intent.putExtra("mYear", 1990);
        // mMonth is 4 with mDay 7 for the 05-07 birth named in the Javadoc, so the month extra is
        // counted from zero, as java.util.Calendar months are.
        intent.putExtra("mMonth", 4);
        intent.putExtra("mDay", 7);
        intent.putExtra("mHour", 8);
        intent.putExtra("mMin", 5);
        intent.putExtra("yearTime", 2026);
        intent.putExtra("sex", "m");
        YearTestDetailActivity a = ReportScreens.start(YearTestDetailActivity.class, intent);

        assertEquals("出生日期:农历庚午年四月十三日", ReportScreens.text(a, R.id.tv_calendar_m));
        assertEquals("甲", ReportScreens.text(a, R.id.tv_sitio_up3));
        assertEquals("辰", ReportScreens.text(a, R.id.tv_sitio_down3));
        // The first luck pillar starts at age 9 and each one spans ten years, so the six ages
        // shown are 9, 19, 29 and so on up to 59.
        assertEquals("9  19  29  39  49  59", ReportScreens.text(a, R.id.tv_un_soo));
        assertTrue(ReportScreens.text(a, R.id.tv_elements_strong_m).startsWith("同类五行:40.3%"));
        // 午 hides 丁 己: 正财 and 正官 of a 壬 day master
        assertTrue(ReportScreens.text(a, R.id.tv_year_time_detail).startsWith("2026丙午年，地支午为正财、正官当旺。"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_anlyse_hap).getVisibility());
        assertEquals("合局:丙与月干辛相合，流年吉利。流年午与四柱成午午相刑;", ReportScreens.text(a, R.id.tv_anlyse_hap));
        // 壬 is born at 申: 午 is its 胎
        assertEquals("长生:流年地支为胎地,当年衣食无忧", ReportScreens.text(a, R.id.tv_tiang_sing));
        // age 36: third luck pillar 甲申 from 29, its second half read through 申
        assertEquals("当前走甲申大运,申为七杀、偏印、比肩;申与月支巳六合;", ReportScreens.text(a, R.id.tv_da_un_detail));
        assertEquals("走七杀大运注意防小人;正官之年可得事业成就;正财之年可得稳定收到;", ReportScreens.text(a, R.id.tv_work));
        assertEquals("流年情感较顺利;", ReportScreens.text(a, R.id.tv_emotion));

        // ReportScreens.save clicks the save view and returns the written image; the checked name
        // comes from the screen's title text.
        File png = ReportScreens.save(a, R.id.tv_save);
        assertEquals("流年测试.png", png.getName());
    }
}
