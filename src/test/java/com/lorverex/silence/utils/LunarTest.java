package com.lorverex.silence.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;

/**
 * Lunar's rules against known dates (wall-clock times, as SolarTermCal's tables are read).
 */
@RunWith(RobolectricTestRunner.class)
public class LunarTest {
    static Lunar at(String time, int offsetMinutes) throws Exception {
        return new Lunar(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time), offsetMinutes);
    }

    static String pillars(Lunar l) {
        return Lunar.STEMS[l.getSolarYearStem()] + Lunar.BRANS[l.getSolarYearBran()] + " "
                + Lunar.STEMS[l.getSolarMonthStem()] + Lunar.BRANS[l.getSolarMonthBran()] + " "
                + Lunar.STEMS[l.getDayStemIdx()] + Lunar.BRANS[l.getDayBranIdx()] + " "
                + Lunar.STEMS[l.getHourStem()] + Lunar.BRANS[l.getHourBran()];
    }

    @Test
    public void yearAndMonthPillarsChangeAtTheSolarTerms() throws Exception {
        // 立春 2024-02-04 16:26: before it still 癸卯年 乙丑月, after it 甲辰年 丙寅月.
        assertEquals("癸卯 乙丑 戊戌 庚申", pillars(at("2024-02-04 16:00", 0)));
        assertEquals("甲辰 丙寅 戊戌 辛酉", pillars(at("2024-02-04 17:00", 0)));
        // 惊蛰 2024-03-05 10:22 starts 丁卯月.
        assertEquals("甲辰 丙寅", pillars(at("2024-03-05 10:00", 0)).substring(0, 5));
        assertEquals("甲辰 丁卯", pillars(at("2024-03-05 10:30", 0)).substring(0, 5));
        // Before 小寒 January still belongs to the previous year's 子月.
        assertEquals("己卯 丙子 戊午 戊午", pillars(at("2000-01-01 12:00", 0)));
        // 立冬 1909-11-08 09:13 and 2040-11-07 03:28 start the 亥月.
        assertEquals("己酉 甲戌", pillars(at("1909-11-07 12:00", 0)).substring(0, 5));
        assertEquals("庚申 丁亥", pillars(at("2040-11-07 12:00", 0)).substring(0, 5));
    }

    @Test
    public void dayAndHourPillarsFollowTheCivilDateAndCorrectedTime() throws Exception {
        assertEquals("甲戌", pillars(at("1900-01-01 08:00", 0)).substring(6, 8));
        // 23:00 and 00:00 are both 子 hours, stem by 五鼠遁 from the day stem.
        assertEquals("戊午 壬子", pillars(at("2000-01-01 23:00", 0)).substring(6));
        assertEquals("戊午 壬子", pillars(at("2000-01-01 00:30", 0)).substring(6));
        assertEquals("戊午 癸丑", pillars(at("2000-01-01 01:00", 0)).substring(6));
        // The offset moves the day, hour and lunar date, not the term-bound year and month.
        Lunar shifted = at("2000-01-01 23:30", 40);
        assertEquals("己卯 丙子 己未 甲子", pillars(shifted));
        assertEquals(26, shifted.getLunarDay());
        assertEquals(0, at("2000-01-01 01:10", -20).getHourBran());
    }

    @Test
    public void lunarDateAndLunarYear() throws Exception {
        assertEquals("庚午年四月十三", at("1990-05-07 08:00", 0).toString());
        assertEquals("庚午年四月十三", at("1990-05-07 08:00", 0).toChineseString());
        // Between 立春 and the new year the lunar year is still the old one.
        Lunar beforeNewYear = at("2024-02-05 12:00", 0);
        assertEquals("癸卯年腊月廿六", beforeNewYear.toString());
        assertEquals(0, beforeNewYear.getSolarYearStem());
        assertEquals(9, beforeNewYear.getYearStemIndex());
        assertEquals(3, beforeNewYear.getYearBranIndex());
        assertEquals("正月初一", at("2024-02-10 12:00", 0).toMonthDayString());
        // 2023 has a leap second month.
        assertEquals("闰二月初十", at("2023-03-31 12:00", 0).toMonthDayString());
        assertEquals("二月三十", at("2023-03-21 12:00", 0).toMonthDayString());
        assertEquals("冬月二十", at("1999-12-27 12:00", 0).toMonthDayString());
    }

    @Test
    public void tenGodsAndLongLifeOfTheDayStem() throws Exception {
        // Day 戊午: 子 hides 癸 (正财), 甲 is 七杀, 午 is 戊's 帝旺.
        SiTioRule rule = new SiTioRule(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2000-01-01 12:00"), 0, 0);
        assertEquals("正财", rule.getTshinByBran(0));
        assertEquals("杀", rule.getThinByStem(0));
        assertEquals("正官、七杀、比肩", rule.getTshinByStems("乙甲戊"));
        assertEquals(4, rule.getDayBranLongLifeIndex());
        assertEquals(9, rule.getHideStems(1)[0]);
    }
}
