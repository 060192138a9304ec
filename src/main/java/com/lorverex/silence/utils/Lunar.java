/*
 * Computes everything in the constructor from one clock time: the stem and branch indexes of the
 * year, month, day and hour pillars, and the lunar year, month and day. The getters and string
 * methods only read those fields. The year and month pillars compare the unshifted clock time with
 * solar term dates. The day pillar, the hour pillar and the lunar date use the time shifted by
 * offsetMinutes.
 */
package com.lorverex.silence.utils;

import android.icu.util.ChineseCalendar;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * The Chinese calendar of one moment: the four pillars (year and month changing at the solar
 * terms of SolarTermCal, day from the civil date, hour) and the lunar date. Times are wall-clock
 * in the default time zone; offsetMinutes (true solar time correction) is added to the clock time
 * before the day, hour and lunar date are computed.
 */
public class Lunar {
    public static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    public static final String[] BRANS = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    static final String[] DAYS_TEN = {"初", "十", "廿", "三"};
    static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * Stem indexes run 0..9 into STEMS, and branch indexes run 0..11 into BRANS.
     */
    int solarYearStem, solarYearBran, solarMonthStem, solarMonthBran;
    int dayStem, dayBran, hourStem, hourBran;
    /**
     * yearStem and yearBran belong to the lunar-calendar year, which can differ from the
     * solar-term year around the new year. lunarMonth runs 1..12 and lunarDay 1..30.
     */
    int yearStem, yearBran, lunarMonth, lunarDay;
    boolean leapMonth;

    public Lunar(Date clockTime, int offsetMinutes) throws ParseException {
        Calendar clock = Calendar.getInstance();
        clock.setTime(clockTime);
        int year = clock.get(Calendar.YEAR);
        int month = clock.get(Calendar.MONTH) + 1;
        SolarTermCal termCal = new SolarTermCal();

        // 年柱以立春为界
        int solarYear = clockTime.before(termCal.getTerm(year, 2)) ? year - 1 : year;
        // Offset 4 because the cycle starts at a 甲子 year. 1984 gives 1980 mod 10 = 0 and mod 12 =
        // 0, which is 甲子. 1990 gives (6, 6), which is 庚午.
        solarYearStem = mod(solarYear - 4, 10);
        solarYearBran = mod(solarYear - 4, 12);
        // 月柱以各月的节为界：一月小寒起丑月，二月立春起寅月……十二月大雪起子月
        int termMonth = clockTime.before(termCal.getTerm(year, month)) ? month - 1 : month;
        // Before its term, January drops to 0 (子) and every other month to the one before it. % 12
        // also turns December after 大雪 into 0.
        solarMonthBran = termMonth % 12;
        // 五虎遁：甲己之年丙作首
        solarMonthStem = mod(solarYearStem % 5 * 2 + 2 + mod(solarMonthBran - 2, 12), 10);

        Calendar real = Calendar.getInstance();
        real.setTime(clockTime);
        real.add(Calendar.MINUTE, offsetMinutes);
        // 日柱按公历日数：1900-01-01 为甲戌
        GregorianCalendar civil = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        civil.clear();
        civil.set(real.get(Calendar.YEAR), real.get(Calendar.MONTH), real.get(Calendar.DAY_OF_MONTH), 12, 0);
        GregorianCalendar base = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        base.clear();
        base.set(1900, Calendar.JANUARY, 1, 12, 0);
        // Both dates sit at noon UTC, so the difference is a whole number of days with no
        // daylight-saving shift. Dates before 1900 give a negative count, which mod brings back
        // into range.
        long days = (civil.getTimeInMillis() - base.getTimeInMillis()) / (24L * 60 * 60 * 1000);
        dayStem = (int) mod(days, 10);
        // 1900-01-01 is 甲戌, stem 0 and branch 10, hence days + 10 for the branch.
        dayBran = (int) mod(days + 10, 12);
        // 23 点与 0 点同为子时；五鼠遁：甲己还加甲
        hourBran = (real.get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12;
        // A 甲 or 己 day starts its hours at 甲子, and a 乙 or 庚 day at 丙子. A 乙 day (1) at the 丑 hour
        // (1) gives 2 + 1 = 3, which is 丁.
        hourStem = (dayStem % 5 * 2 + hourBran) % 10;

        // 农历：同一公历日的中午（ChineseCalendar 的日界按其自身时区）
        ChineseCalendar chinese = new ChineseCalendar(android.icu.util.TimeZone.getTimeZone("UTC"));
        // Reuses the UTC noon of the shifted civil date, so the lunar date belongs to the same
        // calendar day as the day pillar.
        chinese.setTimeInMillis(civil.getTimeInMillis());
        // ICU's YEAR is the 1-based position in the sixty-year cycle, so subtracting one gives 0
        // for 甲子.
        int cycleYear = chinese.get(ChineseCalendar.YEAR) - 1;
        yearStem = cycleYear % 10;
        yearBran = cycleYear % 12;
        lunarMonth = chinese.get(ChineseCalendar.MONTH) + 1;
        leapMonth = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
    }

    /**
     * Unlike %, this returns 0..n-1 for a positive n, e.g. mod(-3, 10) = 7.
     */
    private static int mod(int a, int n) {
        return (a % n + n) % n;
    }

    private static long mod(long a, int n) {
        return (a % n + n) % n;
    }

    public int getSolarYearStem() {
        return solarYearStem;
    }

    public int getSolarYearBran() {
        return solarYearBran;
    }

    public int getSolarMonthStem() {
        return solarMonthStem;
    }

    public int getSolarMonthBran() {
        return solarMonthBran;
    }

    public int getDayStemIdx() {
        return dayStem;
    }

    public int getDayBranIdx() {
        return dayBran;
    }

    public int getHourStem() {
        return hourStem;
    }

    public int getHourBran() {
        return hourBran;
    }

    public int getYearStemIndex() {
        return yearStem;
    }

    public int getYearBranIndex() {
        return yearBran;
    }

    public int getLunarDay() {
        return lunarDay;
    }

    /**
     * "四月十三"，闰月为 "闰四月十三"
     */
    public String toMonthDayString() {
        // Days 1..9 read 初一..初九, 11..19 read 十一..十九 and 21..29 read 廿一..廿九. 10 and 20 are
        // special-cased because the general rule would give 十十 and 廿十.
        String day = lunarDay == 10 ? "初十" : lunarDay == 20 ? "二十" : lunarDay == 30 ? "三十"
                : DAYS_TEN[lunarDay / 10] + DIGITS[lunarDay % 10];
        return (leapMonth ? "闰" : "") + MONTHS[lunarMonth - 1] + "月" + day;
    }

    /**
     * "庚午年四月十三"
     */
    public String toChineseString() {
        return STEMS[yearStem] + BRANS[yearBran] + "年" + toMonthDayString();
    }

    @Override
    public String toString() {
        return toChineseString();
    }
}
