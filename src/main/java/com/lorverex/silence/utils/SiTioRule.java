/*
 * Derives a birth chart from a solar date. The constructor reads the year, month, day and hour
 * stem and branch indices (stems 0-9, branches 0-11) from a Lunar built for the date and time
 * zone, and every other method reads those eight fields plus gSex. Answers come from fixed lookup
 * tables indexed by these numbers, and are turned into characters through BRAN_STRINGS,
 * STEM_BRAN_STRINGS and the name arrays. The parity of yearStem + gSex picks the direction of both
 * the luck pillars and the starting-age count, and chooses which 元辰 row applies. getSiTioInts,
 * getTaUnInts and getTshinStrings refill and return the same field arrays on each call.
 */
package com.lorverex.silence.utils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SiTioRule {
    /**
     * Sex codes for gSex; only SEX_NAN is compared, in isOtherPlaceFate, so any other value takes
     * the female path there.
     */
    int SEX_NAN = 0, SEX_NV = 1;
    /**
     * 0 男 ， 1 女
     */
    int gSex = 0;
    /**
     * 四柱 数字
     */
    int[][] siTioInts = new int[][]{{0, 0}, {0, 0}, {0, 0}, {0, 0},};
    /**
     * Six luck pillars, each {stem, branch}; getTaUnInts overwrites and returns this same array,
     * so a caller holding it sees the next call's values.
     */
    int[][] tuaUnInts = new int[][]{{0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0},};
    String[] stemSinStrings = new String[]{"贵人", "文昌", "沐浴", "干禄", "羊刃", "红艳", "金舆"};
    /**
     * Rows follow stemSinStrings, columns are indexed by a stem 0-9, and each value is a branch
     * index printed through BRAN_STRINGS.
     */
    final int[][] stemSinSuah = new int[][]{
/*贵人*/{1, 0, 11, 9, 7, 8, 7, 6, 5, 3},
/*文昌*/{5, 6, 8, 9, 8, 9, 11, 0, 2, 3},
/*沐浴*/{0, 5, 3, 8, 3, 8, 6, 11, 9, 2},
/*干禄*/{2, 3, 5, 6, 5, 6, 8, 9, 11, 0},
/*羊刃*/{3, 4, 6, 7, 6, 7, 9, 10, 0, 1},
/*红艳*/{6, 8, 2, 7, 4, 4, 10, 9, 0, 8},
/*金舆*/{4, 5, 7, 8, 7, 8, 10, 11, 1, 2}};
    String[] branSinStrings = new String[]{"将星", "驿马", "华盖", "桃花", "劫煞", "亡神", "红鸾", "天喜", "孤辰", "寡宿", "丧门", "吊客", "元辰"};
    /**
     * Columns are indexed by a branch and values are branch indices; the last two rows are
     * alternatives for the single 元辰 name, so this table has one more row than branSinStrings.
     */
    final int[][] branSinSuah = new int[][]{
//			 子  丑  寅  卯  辰  巳  午  未  申  酉  戌  亥
/*将星*/{0, 9, 6, 3, 0, 9, 6, 3, 0, 9, 6, 3},
/*驿马*/{2, 11, 8, 5, 2, 11, 8, 5, 2, 11, 8, 5},
/*华盖*/{4, 1, 10, 7, 4, 1, 10, 7, 4, 1, 10, 7},
/*桃花*/{9, 6, 3, 0, 9, 6, 3, 0, 9, 6, 3, 0},
/*劫煞*/{5, 2, 11, 8, 5, 2, 11, 8, 5, 2, 11, 8},
/*亡神*/{11, 8, 5, 2, 11, 8, 5, 2, 11, 8, 5, 2},
/*红鸾*/{3, 2, 1, 0, 11, 10, 9, 8, 7, 6, 5, 4},
/*天喜*/{9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 11, 10},
/*孤辰*/{2, 2, 5, 5, 5, 8, 8, 8, 11, 11, 11, 2},
/*寡宿*/{10, 10, 1, 1, 1, 4, 4, 4, 7, 7, 7, 10},
/*丧门*/{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 0, 1},
/*吊客*/{10, 11, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9},
/*元辰 阳男阴女*/{7, 8, 9, 10, 11, 0, 1, 2, 3, 4, 5, 6},
/*元辰 阴男阳女*/{5, 6, 7, 8, 9, 10, 11, 0, 1, 2, 3, 4}};
    // 月神
    String[] monthSinStrings = new String[]{"天德", "天德合", "月德", "月德合", "天医", "太白星"};
    /**
     * Values index STEM_BRAN_STRINGS, where 0-9 are stems and 10-21 are branches; for example
     * column 0 of the first row is 15, which prints 巳.
     */
    final int[][] monthBranSuah = new int[][]{
//			子  丑  寅  卯  辰  巳  午  未  申  酉  戌  亥
/*天德*/{15, 6, 3, 18, 8, 7, 21, 0, 9, 12, 2, 1},
/*天德合*/{18, 1, 8, 15, 3, 2, 12, 5, 4, 21, 7, 6},
/*月德*/{8, 6, 2, 0, 8, 6, 2, 0, 8, 6, 2, 0},
/*月德合*/{3, 1, 7, 5, 3, 1, 7, 5, 3, 1, 7, 5},
/*天医*/{21, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20},
/*太白星*/{15, 11, 19, 15, 11, 19, 15, 11, 19, 15, 11, 19}};
    // 十二长生
    final int[][] LONG_LIFE = new int[][]{
//			长生 沐浴 冠带 临官 帝旺 衰 病 死 墓 绝 胎 养
/*甲*/{11, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10},
/*乙*/{6, 5, 4, 3, 2, 1, 0, 11, 10, 9, 8, 7},
/*丙*/{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 0, 1},
/*丁*/{9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 11, 10},
/*戊*/{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 0, 1},
/*己*/{9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 11, 10},
/*庚*/{5, 6, 7, 8, 9, 10, 11, 0, 1, 2, 3, 4},
/*辛*/{0, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1},
/*壬*/{8, 9, 10, 11, 0, 1, 2, 3, 4, 5, 6, 7},
/*癸*/{3, 2, 1, 0, 11, 10, 9, 8, 7, 6, 5, 4}
    };
    /**
     * Column order of LONG_LIFE: each LONG_LIFE row is indexed by stem, each column by one of
     * these stages, and each value is the branch where that stem reaches the stage; every row
     * holds each branch 0-11 exactly once.
     */
    final String[] LONG_LIFE_STRINGS = new String[]{"长生", "沐浴", "冠带", "临官", "帝旺", "衰", "病", "死", "墓", "绝", "胎", "养"};
    // 五行在各月支的旺相休囚死
    final int[][] SEASON_ONG = new int[][]{
//			子 丑  寅 卯 辰  巳  午  未  申  酉  戌  亥
/*木*/{1, 3, 0, 0, 3, 2, 2, 3, 4, 4, 3, 1},
/*火*/{4, 2, 1, 1, 2, 0, 0, 2, 3, 3, 2, 4},
/*土*/{3, 0, 4, 4, 0, 1, 1, 0, 2, 2, 0, 3},
/*金*/{2, 1, 3, 3, 1, 4, 4, 1, 0, 0, 1, 2},
/*水*/{0, 4, 2, 2, 4, 3, 3, 4, 1, 1, 4, 0},
    };
    /**
     * SEASON_ONG rows are elements reached by dividing a stem by 2 (甲乙 to row 0, 丙丁 to row 1 and
     * so on), columns are month branches, and each value indexes this array.
     */
    final String[] SEASON_ONG_STRINGS = new String[]{"旺", "相", "休", "囚", "死"};
    public final String[] BRAN_STRINGS = new String[]{"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    /**
     * Stems sit at 0-9 and branches at 10-21, so a stem index prints directly and branch b prints
     * at b + 10.
     */
    public final String[] STEM_BRAN_STRINGS = new String[]{"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸",
            "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    /**
     * Placeholder contents; getTshinStrings overwrites all three slots.
     */
    String tshinStrings[] = new String[]{"比", "比", "劫"};
    final String[] STEM_GOHING_STRING = new String[]{"木", "火", "土", "金", "水"};
    // 地支藏干，依子至亥排列
    int[][] BRAN_HIDE_STEM_ARR = new int[][]{
            {9, -1, -1},
            {9, 7, 5},
            {0, 2, 4},
            {1, -1, -1},
            {1, 4, 9},
            {2, 4, 6},
            {3, 5},
            {1, 5, 3},
            {4, 6, 8},
            {7},
            {7, 3, 4},
            {8, 0}
    };
    /**
     * The same hidden stems as BRAN_HIDE_STEM_ARR written as characters, one string per branch;
     * the int rows differ in length and some are padded with -1, while these strings hold only
     * real stems.
     */
    public String[] BRAN_HIDE_STEM_STRING = new String[]{
            "癸", "癸辛己", "甲丙戊", "乙", "乙戊癸", "丙戊庚", "丁己", "乙己丁", "戊庚壬", "辛", "辛丁戊", "壬甲",
    };

    // 年月日时
    int yearStem, yearBran;
    int monthStem, monthBran;
    int dayStem, dayBran;
    int hourStem, hourBran;
    // 阳历时间
    Date date8;
    // 阴历时间
    Lunar lunar;

    /**
     * The eight indices are fetched once here and later methods use only these copies;
     * getChinaCalendar and getChinaCalendarMonthDay read lunar, and getUnSooBase reads date8.
     */
    public SiTioRule(Date date8, int timeZone, int gSex) throws ParseException {
        this.gSex = gSex;
        this.date8 = date8;

        lunar = new Lunar(date8, timeZone);
        yearStem = lunar.getSolarYearStem();
        yearBran = lunar.getSolarYearBran();
        monthStem = lunar.getSolarMonthStem();
        monthBran = lunar.getSolarMonthBran();
        dayStem = lunar.getDayStemIdx();
        dayBran = lunar.getDayBranIdx();
        hourStem = lunar.getHourStem();
        hourBran = lunar.getHourBran();
    }

    /**
     * Rows are year, month, day, hour and columns are stem then branch; the same siTioInts array
     * is refilled and returned each time.
     */
    public int[][] getSiTioInts() {
        siTioInts[0][0] = yearStem;
        siTioInts[0][1] = yearBran;
        siTioInts[1][0] = monthStem;
        siTioInts[1][1] = monthBran;
        siTioInts[2][0] = dayStem;
        siTioInts[2][1] = dayBran;
        siTioInts[3][0] = hourStem;
        siTioInts[3][1] = hourBran;
        return siTioInts;
    }

    public String getChinaCalendar() {
        return lunar.toString();
    }

    public String getChinaCalendarMonthDay() {
        return lunar.toMonthDayString();
    }

    /**
     * 十二长生
     */
    public String getDayBranLongLife() {
        // Searches the day stem's row for the column holding dayBran, and that column is the
        // stage; for dayStem 0 and dayBran 3 the match is column 4, giving 帝旺.
        int[] dayBranTable = LONG_LIFE[dayStem]; // 日干
        for (int i = 0; i < dayBranTable.length; i++) {
            // 比对
            if (dayBranTable[i] == dayBran) {
                return LONG_LIFE_STRINGS[i];
            }
        }
        // Reached only when dayBran is outside 0-11, since every row holds each branch once.
        return "长生";
    }

    /**
     * 十二长生 的序号（LONG_LIFE_STRINGS 中的位置）
     */
    public int getDayBranLongLifeIndex() {
        // Same search as getDayBranLongLife; the fallback of 0 matches that method's default name.
        int[] dayBranTable = LONG_LIFE[dayStem];
        for (int i = 0; i < dayBranTable.length; i++) {
            if (dayBranTable[i] == dayBran) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 地支藏干，第一个为本气
     */
    public int[] getHideStems(int bran) {
        // Returns the table row itself, which has one to three entries and may be padded with -1,
        // so callers must stop at -1, and changes to it alter the table.
        return BRAN_HIDE_STEM_ARR[bran];
    }

    /**
     * 某干对日干的十神（一字）
     */
    public String getThinByStem(int stem) {
        // For example, stem 5 with dayStem 0 gives distance 5 and so 财.
        return caculTshin(dayStem, stem);
    }

    /**
     * 各干对日干的十神全称，以“、”相连
     */
    public String getTshinByStems(String stems) {
        String result = "";
        for (int i = 0; i < stems.length(); i++) {
            // indexOf maps each character to its stem index 0-9.
            int stem = "甲乙丙丁戊己庚辛壬癸".indexOf(stems.charAt(i));
            // The one-character result of caculTshin is found in TSHIN_SHORT_NAMES, and that
            // position picks the full name; an empty input returns an empty string.
            result += (i == 0 ? "" : "、") + TSHIN_FULL_NAMES[TSHIN_SHORT_NAMES.indexOf(caculTshin(dayStem, stem))];
        }
        return result;
    }

    /**
     * Matches TSHIN_FULL_NAMES position for position and holds every character the two swithTshin
     * methods return.
     */
    static final String TSHIN_SHORT_NAMES = "比劫食伤才财杀官枭印";
    static final String[] TSHIN_FULL_NAMES = {"比肩", "劫财", "食神", "伤官", "偏财", "正财", "七杀", "正官", "偏印", "正印"};

    /**
     * 地支藏干的十神全称
     */
    public String getTshinByBran(int bran) {
        // Works on the character form of the hidden stems, so the -1 padding of BRAN_HIDE_STEM_ARR
        // never reaches it.
        return getTshinByStems(BRAN_HIDE_STEM_STRING[bran]);
    }

    /**
     * 旺相休囚死
     */
    public String getDayStemSeasonStatus() {
        // dayStem / 2 maps the stems in pairs onto the five element rows; for example dayStem 2
        // with monthBran 5 reads row 1, column 5 = 0, producing 丙火生于巳月旺.
        int dayOng = SEASON_ONG[dayStem / 2][monthBran];
        return STEM_BRAN_STRINGS[dayStem]
                + STEM_GOHING_STRING[dayStem / 2]
                + "生于"
                + BRAN_STRINGS[monthBran]
                + "月"
                + SEASON_ONG_STRINGS[dayOng]
                ;
    }

    /**
     * 旺相休囚死 --- 精简
     */
    public String getDayStemSeasonStatusCharacter() {
        // Same lookup as getDayStemSeasonStatus, returning only the status character.
        int dayOng = SEASON_ONG[dayStem / 2][monthBran];
        return SEASON_ONG_STRINGS[dayOng];
    }

    /**
     * 排 大运
     */
    public int[][] getTaUnInts() {
        // Works on copies so monthStem and monthBran stay unchanged; the copies start one step
        // from the month pillar and wrap at most once over the six steps.
        int monthStemT = monthStem;
        int monthBranT = monthBran;
        // 阳男阴女顺排
        if ((yearStem + gSex) % 2 == 0) {
            // With gSex 0 or 1 the sum is even for an even yearStem with 0 or an odd yearStem with
            // 1.
            monthStemT += 1;
            monthBranT += 1;
            for (int i = 0; i < 6; i++) {
                // Subtracting once, before the sum passes the top, keeps every stored value in
                // range; for example monthStem 8 starts at 9 and yields 9, 0, 1, 2, 3, 4.
                if (monthStemT + i > 9) {
                    monthStemT -= 10;
                }
                if (monthBranT + i > 11) {
                    monthBranT -= 12;
                }
                tuaUnInts[i][0] = monthStemT + i;
                tuaUnInts[i][1] = monthBranT + i;
            }
        } else { // 阴男 阳女 逆排
            monthStemT -= 1;
            monthBranT -= 1;
            for (int i = 0; i < 6; i++) {
                // Mirror of the forward wrap; for example monthBran 0 starts at -1, becomes 11 at
                // i = 0, and yields 11, 10, 9, 8, 7, 6.
                if ((monthStemT - i) < 0) {
                    monthStemT += 10;
                }
                if ((monthBranT - i) < 0) {
                    monthBranT += 12;
                }
                tuaUnInts[i][0] = monthStemT - i;
                tuaUnInts[i][1] = monthBranT - i;
            }
        }
        return tuaUnInts;
    }

    /**
     * Holds the last result of getUnSooBase between calls.
     */
    int unSooBase;

    /**
     * 起运岁数，出生到相邻节气的天数每三天折一年
     */
    public int getUnSooBase() {
        // 当前日期
        Calendar currDate = Calendar.getInstance();
        // Calendar uses the default time zone, and MONTH is 0-based, hence the + 1 before each
        // getTerm call.
        currDate.setTime(date8);
        int year = currDate.get(Calendar.YEAR);
        int month = currDate.get(Calendar.MONTH);

        SolarTermCal solarCal = new SolarTermCal();
        Date term;
        try {
        // 顺排数到出生后的节，逆排数到出生前的节
        if ((yearStem + gSex) % 2 == 0) {
            // Counts the days from birth to this month's term if it is still ahead, otherwise to
            // next month's term.
            term = solarCal.getTerm(year, month + 1);
            if (date8.getTime() < term.getTime()) {
                // The millisecond difference divided by one day is truncated, so 10.9 days count
                // as 10.
                unSooBase = (int) ((term.getTime() - date8.getTime()) / (24 * 60 * 60 * 1000));
            } else {
                // From December, month becomes -1 so that month + 1 + 1 asks for January of the
                // following year.
                if (month == 11) {
                    ++year;
                    // 下一节在次年一月
                    month = -1;
                }
                Date nextTerm = solarCal.getTerm(year, month + 1 + 1);
                unSooBase = (int) ((nextTerm.getTime() - date8.getTime()) / (24 * 60 * 60 * 1000));
            }
        } else {
            // Counts the days since this month's term if birth is after it, otherwise since the
            // previous month's term; a birth exactly at the term uses the previous one.
            term = solarCal.getTerm(year, month + 1);
            if (date8.getTime() <= term.getTime()) {
                // January steps back to December of the previous year.
                if (month == 0) {
                    --year;
                    month = 11;
                } else {
                    --month;
                }
                Date perTerm = solarCal.getTerm(year, month + 1);
                unSooBase = (int) ((date8.getTime() - perTerm.getTime()) / (24 * 60 * 60 * 1000));
            } else {
                unSooBase = (int) ((date8.getTime() - term.getTime()) / (24 * 60 * 60 * 1000));
            }
        }
        } catch (ParseException e) {
        }
        // Integer division turns days into years: 10 days give 3, and 2 days give 0.
        unSooBase /= 3;
        return unSooBase;
    }

    /**
     * sub is the distance from base forward to other, wrapped into 0-9; for example base 3 and
     * other 1 give -2, then 8. The parity of dayStem picks the table.
     */
    private String caculTshin(int base, int other) {
        int sub = other - base;
        if (sub < 0) {
            sub += 10;
        }
        if (dayStem % 2 == 0) {
            // 日干为阳
            return swithTshinEven(sub);
        } else {
            // 日干为阴
            return swithTshinUneven(sub);
        }
    }

    public String[] getTshinStrings() {
        // 基准 便是 日干
        tshinStrings[0] = caculTshin(dayStem, yearStem);
        tshinStrings[1] = caculTshin(dayStem, monthStem);
        tshinStrings[2] = caculTshin(dayStem, hourStem);
        return tshinStrings;
    }

    public String[] getHideStemStrings() {
        // A new array on each call, in year, month, day, hour order.
        String[] ss = new String[4];
        ss[0] = BRAN_HIDE_STEM_STRING[yearBran];
        ss[1] = BRAN_HIDE_STEM_STRING[monthBran];
        ss[2] = BRAN_HIDE_STEM_STRING[dayBran];
        ss[3] = BRAN_HIDE_STEM_STRING[hourBran];
        return ss;
    }

    /**
     * 异乡发迹 有几个条件
     * <p>
     * 1.年支里有日暖
     * 2.时支中有日暖
     * 3.年、月、时支中有驿马星
     */
    public boolean isOtherPlaceFate() {
        int warmPlace, // 日暖地
                horseBran;
        // 日暖位
        if (gSex == SEX_NAN) {
            // Male: an even day stem adds 5 and an odd one adds 3, wrapped into 0-9; for example
            // dayStem 6 gives 11, then 1.
            warmPlace = dayStem % 2 == 0 ? dayStem + 5 : dayStem + 3;
            if (warmPlace > 9) {
                warmPlace -= 10;
            }
        } else {
            // Female: an even day stem subtracts 3 and an odd one subtracts 5, wrapped up by 10;
            // for example dayStem 1 gives -4, then 6.
            warmPlace = dayStem % 2 == 0 ? dayStem - 3 : dayStem - 5;
            if (warmPlace < 0) {
                warmPlace += 10;
            }
        }

        // 1. 2.
        boolean isBranHit = (yearBran == warmPlace) || (hourBran == warmPlace);
        boolean isHideStemHit = false;
        // warmPlace is below 10, so this looks up a stem character in the hidden stems of the
        // year and hour branches.
        if (BRAN_HIDE_STEM_STRING[yearBran].contains(STEM_BRAN_STRINGS[warmPlace])
                || BRAN_HIDE_STEM_STRING[hourBran].contains(STEM_BRAN_STRINGS[warmPlace])) {
            isHideStemHit = true;
        }
        boolean isGetPlaceHit = isBranHit || isHideStemHit;

        // 3. 以日支查驿马
        horseBran = branSinSuah[1][dayBran];
        // The 驿马 row is row 1 of branSinSuah; a match on any one of the year, month or hour branch
        // is enough.
        boolean isHeadHit = yearBran == horseBran || horseBran == monthBran
                || horseBran == hourBran;
        // Either group alone makes the result true.
        return isGetPlaceHit || isHeadHit;
    }


    public ArrayList<String> getYearStemSuah() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < stemSinSuah.length; i++) {
            // One entry per stemSinSuah row, looked up by the year stem and formatted as
            // name:branch.
            list.add(stemSinStrings[i] + ":" + BRAN_STRINGS[stemSinSuah[i][yearStem]]);
        }
        return list;
    }

    public ArrayList<String> getDayStemSuah() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < stemSinSuah.length; i++) {
            // Same as getYearStemSuah but looked up by the day stem.
            list.add(stemSinStrings[i] + ":" + BRAN_STRINGS[stemSinSuah[i][dayStem]]);
        }
        return list;
    }

    public ArrayList<String> getYearBranSuah() {
        ArrayList<String> list = new ArrayList<>();
        // Stops two rows short so the paired 元辰 rows are skipped; one of them is added below under
        // the single 元辰 name.
        for (int i = 0; i < branSinSuah.length - 2; i++) {
            list.add(branSinStrings[i] + ":" + BRAN_STRINGS[branSinSuah[i][yearBran]]);
        }
        // 元辰按阳男阴女、阴男阳女分别取
        if ((yearStem + gSex) % 2 == 0) {
            // Same parity test as getTaUnInts: an even sum takes the first 元辰 row (yearBran 0
            // prints 未), and an odd sum takes the last row (yearBran 0 prints 巳).
            list.add(branSinStrings[branSinSuah.length - 2] + ":"
                    + BRAN_STRINGS[branSinSuah[branSinSuah.length - 2][yearBran]]);
        } else {
            list.add(branSinStrings[branSinSuah.length - 2] + ":"
                    + BRAN_STRINGS[branSinSuah[branSinSuah.length - 1][yearBran]]);
        }

        return list;
    }

    public ArrayList<String> getDayBranSuah() {
        ArrayList<String> list = new ArrayList<>();
        // Same first twelve rows as getYearBranSuah but looked up by the day branch, with no 元辰
        // entry.
        for (int i = 0; i < branSinSuah.length - 2; i++) {
            list.add(branSinStrings[i] + ":" + BRAN_STRINGS[branSinSuah[i][dayBran]]);
        }
        return list;
    }

    public ArrayList<String> getMonthBranSuah() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < monthBranSuah.length; i++) {
            // Values are looked up in STEM_BRAN_STRINGS, so an entry may name either a stem or a
            // branch.
            list.add(monthSinStrings[i] + ":"
                    + STEM_BRAN_STRINGS[monthBranSuah[i][monthBran]]);
        }
        return list;
    }

    /**
     * 阳干
     */
    private String swithTshinEven(int sub) {
        // sub is the stem distance from caculTshin; 0 falls to the default and keeps 比.
        String tshin = "比";
        switch (sub) {
            case 1:
                // 日主 劫财
                tshin = "劫";
                break;
            case 2:
                // 日主 食神
                tshin = "食";
                break;
            case 3:
                // 日主 伤官
                tshin = "伤";
                break;
            case 4:
                // 日主 偏财
                tshin = "才";
                break;
            case 5:
                // 日主 正财
                tshin = "财";
                break;
            case 6:
                // 日主 偏官
                tshin = "杀";
                break;
            case 7:
                // 日主 正官
                tshin = "官";
                break;
            case 8:
                // 日主 偏印
                tshin = "枭";
                break;
            case 9:
                // 日主 正印
                tshin = "印";
                break;

            default:
                break;
        }
        return tshin;
    }

    /**
     * 阴干
     */
    private String swithTshinUneven(int sub) {
        // For a yin day stem several distances map differently than for a yang one, for example 1
        // gives 伤 and 9 gives 劫; 0 keeps 比.
        String tshin = "比";
        switch (sub) {
            case 1:
                // 日主 伤官
                tshin = "伤";
                break;
            case 2:
                // 日主 食神
                tshin = "食";
                break;
            case 3:
                // 日主 正财
                tshin = "财";
                break;
            case 4:
                // 日主 偏财
                tshin = "才";
                break;
            case 5:
                // 日主 正官
                tshin = "官";
                break;
            case 6:
                // 日主 偏官
                tshin = "杀";
                break;
            case 7:
                // 日主 正印
                tshin = "印";
                break;
            case 8:
                // 日主 偏印
                tshin = "枭";
                break;
            case 9:
                // 日主 劫财
                tshin = "劫";
                break;

            default:
                break;
        }
        return tshin;
    }
}
