/*
 * Builds, from a six-bit figure number, a change mask and a calendar date, a set of derived values
 * for one figure and its changed figure, which callers then read through getters. The constructor
 * does all the work in one pass. It looks up StringKua.kuaYi rows for the base figure, for the
 * figure chosen by getBelongKua and for the figure with the masked bits flipped, and turns their
 * strings into index arrays. It then derives a month branch from the solar term date, and a day
 * stem and branch from a day count since 1901-01-03. The getters hand back the internal arrays
 * themselves, and getSieiHunsik reads the stored state after construction.
 */
package com.lorverex.silence.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class KuaYi {

    /**
     * Twelve entries, indexed by a branch index 0-11 (entries of baseTsi, tsiMonth, dayBranch),
     * holding values 0-4 that getSieiHunsik compares cyclically.
     */
    int[] tsiGooHing = new int[] {0, 3, 1, 1, 3, 2, 2, 3, 4, 4, 3, 0};
    String[] belongKuaStrings;
    private int baseNumber;
    private int pianNumber;
    private int change;
    private String baseName;
    private String pianName;
    private int[] sin;
    private int[] tshin;
    private int[] bitChange;
    private String baseTsiString;
    private String pianTsiString;
    private int[] baseTsi;
    private int[] pianTsi;
    private String tshinString;
    /**
     * One flag per position of the belong figure; starts at 1 and is zeroed by setDisplayBelong,
     * so it is only meaningful after the constructor has run.
     */
    private int[] belongDisplay = new int[] {1, 1, 1, 1, 1, 1};
    private int siei;
    private int ying;
    private int tsiMonth;
    private int dayStem;
    private int dayBranch;

    private int sunKong;
    public int getSiei() {
        return siei;
    }
    public int getYing() {
        return ying;
    }
    public int getMonthInt() {
        return tsiMonth;
    }
    public  int getDayKongInt() {
        return dayStem;
    }
    public int getDayTsiInt() {
        return dayBranch;
    }

    public int getSunkhongInt() {
        return sunKong;
    }

    public int getBaseNum() {
        return baseNumber;
    }

    public int getPianNum() {
        return pianNumber;
    }

    public String getBaseName() {
        return baseName;
    }

    public String getPianName() {
        return pianName;
    }

    public int[] getBaseTsiArray() {
        return baseTsi;
    }

    public int[] getPianTsiArray() {
        return pianTsi;
    }

    public int[] getSinArray() {
        return sin;
    }

    public int[] getTshinArray() {
        return tshin;
    }

    public int[] getHokDisplay() {
        return belongDisplay;
    }

    public String[] getHokArray() {
        return belongKuaStrings;
    }

    public int[] getBitChangeArray() {
        return bitChange;
    }

    public String getTshinString() {
        return tshinString;
    }

    public KuaYi(int num, int change, int year, int month, int day) throws ParseException {
        this.baseNumber = num;
        this.change = change;
        // Row layout used below: [0] name, [1] six one-character branch codes, [2] six
        // two-character codes, [3] the siei position as a decimal string; num must be a valid row
        // index.
        String[] data = StringKua.kuaYi[this.baseNumber];
        baseName = data[0];
        baseTsiString = data[1];
        baseTsi = tsiIntArray(baseTsiString);
        // Belong
        int belongKua = getBelongKua(baseNumber);
        // (b << 3) + b puts the same trigram in both halves, so b = 2 reads row 18, the figure
        // with that trigram doubled.
        belongKuaStrings = StringKua.kuaYi[(belongKua << 3) + belongKua];
        setDisplayBelong(belongKuaStrings[2], data[2]);

        // The changed figure flips every base bit that is set in change, e.g. base 5 with change 3
        // gives 6.
        pianNumber = getPianNum(baseNumber, change);
        String[] pianData = StringKua.kuaYi[pianNumber];
        pianName = pianData[0];
        pianTsiString = pianData[1];
        pianTsi = tsiIntArray(pianTsiString);

        tshinString = data[2];
        tshin = tshinIntArray(tshinString);

        siei = Integer.parseInt(data[3]);
        // Pairs siei with the position three away in the other half: 1 gives 4, 5 gives 2.
        if (siei < 3) {
            ying = siei + 3;
        } else {
            ying = siei - 3;
        }

        SolarTermCal solarTermCal = new SolarTermCal();
        Date nowTerm = solarTermCal.getTerm(year, month + 1); // month is 0-11, getTerm needs 1-12
        Calendar nowTermTime = Calendar.getInstance();
        nowTermTime.setTime(nowTerm);
        int tsi = month;
        // Before the term day the previous month is used, then everything shifts by one with 12
        // wrapping to 0; e.g. month 0, day 3, term on day 5: tsi becomes 11, then 12, stored as 0,
        // while day 10 gives 1.
        if (day < nowTermTime.get(Calendar.DATE)) {
            tsi -= 1; // tsiInt range [0, 11]
            if (tsi < 0) {
                tsi = 11;
            }
        }
        tsi = tsi + 1;
        tsiMonth = tsi < 12 ? tsi : 0;
        // With days = 0 the stem is 7, the branch is 5, and getSunKong receives 17 and returns 8.
        int days = getDateDays(1901, 1, 3, year, month + 1, day);
        dayStem = (days + 7) % 60 % 10;
        dayBranch = (days + 5) % 60 % 12;
        sin = getLakSin(dayStem);
        bitChange = getChangeArray(baseNumber, change);
        sunKong = getSunKong((days + 17) % 60);
    }

    // 是否顯示隸屬
    private void setDisplayBelong(String belongHexagram, String currentHexagram) {
        // Both strings need at least twelve characters; each two-character piece of the belong
        // figure is matched against all six pieces of the current figure, regardless of position.
        for (int i = 0; i < 6; i++) {
            String belongTshin = belongHexagram.substring(2 * i, 2 * i + 2);
            for (int j = 0; j < 6; j++) {
                String currentTshin = currentHexagram.substring(2 * j, 2 * j + 2);
                if (belongTshin.equals(currentTshin)) {
                    belongDisplay[i] = 0;
                    break;
                }
            }
        }
    }

    /**
     * XOR with the upper trigram puts, in bits 0-2, the positions where the two trigrams differ.
     * E.g. 22 has upper 2 (010) and lower 6 (110); they differ in bit 2, so the result is 7 - 6 =
     * 1.
     */
    private int getBelongKua(int kua) {
        int upBit = kua >> 3;
        int trigramXor = kua ^ upBit;
        if((trigramXor & 4) == 0) {
            // bit 2 of upper and lower trigram equal
            if ((trigramXor & 1) == 0) {
                // bit 0 equal too: lower trigram
                return kua & 7;
            } else {
                // upper trigram
                return (kua & 56) >> 3;
            }
        } else {
            // complement of the lower trigram
            return 7 - (kua & 7);
        }
    }

    /**
     * Rotates 0-5 starting at a stem-dependent offset: stems 0-1 start at 0, 2-3 at 1, 4 at 2, 5
     * at 3, 6-7 at 4, 8-9 at 5; e.g. stem 4 gives [2,3,4,5,0,1].
     */
    private int[] getLakSin(int dayKong) {
        int[] laksinIntArray = new int[] {0, 1, 2, 3, 4, 5};

        int loc = 0;
        switch (dayKong) {
            case 2:
            case 3:
                loc = 1;
                break;
            case 4:
                loc = 2;
                break;
            case 5:
                loc = 3;
                break;
            case 6:
            case 7:
                loc = 4;
                break;
            case 8:
            case 9:
                loc = 5;
                break;
        }

        for (int i = 0; i < 6; i++) {
            laksinIntArray[i] = loc;
            loc++;
            if (loc >= 6) {
                loc = 0;
            }
        }

        return laksinIntArray;
    }

    /**
     * Maps each of the first six characters to its index in StringKua.teitsiString; a character
     * with no match leaves 0.
     */
    private int[] tsiIntArray(String tsi) {
        int[] tsiInt = new int[] {0, 0, 0, 0, 0, 0};
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 12; j++) {
                String tsiString = tsi.substring(i, i + 1);
                if (tsiString.equals(StringKua.teitsiString[j])) {
                    tsiInt[i] = j;
                    break;
                }
            }
        }

        return tsiInt;
    }

    /**
     * Maps each two-character piece to its index among the first five StringKua.tshin entries; a
     * piece with no match keeps the preset value at that position.
     */
    private int[] tshinIntArray(String tshin) {
        int[] tshinInt = new int[] {0, 1, 2, 3, 4, 0};
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 5; j++) {
                if (tshin.substring(i * 2, i * 2 + 2).equals(StringKua.tshin[j])) {
                    tshinInt[i] = j;
                    break;
                }
            }
        }

        return tshinInt;
    }
    /**
     * Counts whole days from the first date to the second; the result is negative if the second
     * date is earlier, and 0 if either date string fails to parse.
     */
    public int getDateDays(int miny, int minm, int mind,
                                 int maxy, int maxm, int maxd) {
        int interval = 0;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // UTC has no summer time, so the difference is always whole days.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date maxDate = formatter.parse(maxy + "-"+ maxm + "-" + maxd);
            Date minDate = formatter.parse(miny + "-"+ minm + "-" + mind);

            interval = (int)((maxDate.getTime() - minDate.getTime()) /1000/60/60/24);
        } catch (Exception e) {
        }
        return interval;
    }
    /**
     * Same lookup as tshinIntArray, but against the six StringKua.laksin entries, with 0 for no
     * match.
     */
    private int[] sinIntArray(String sin) {
        int[] sinInt = new int[] {0, 0, 0, 0, 0, 0};
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 6; j++) {
                if (sin.substring(i * 2, i * 2 + 2).equals(StringKua.laksin[j])) {
                    sinInt[i] = j;
                    break;
                }
            }
        }

        return sinInt;
    }

    /**
     * 0 no changing line
     * 1 changing line whose base bit is set
     * 2 changing line whose base bit is clear
     */
    private int[] getChangeArray(int baseNumber, int change) {
        // Only bits 0-5 are read; e.g. base 5 (000101) with change 3 (000011) gives [1,2,0,0,0,0].
        int[] changeArray = new int[] {0, 0, 0, 0, 0, 0};

        for (int i = 0; i < 6; i++) {
            int filter = 1 << i;
            int baseBit = baseNumber & filter;
            int changeBit = filter & change;
            changeArray[i] = getChangeType(baseBit, changeBit);
        }

        return changeArray;
    }

    private int getChangeType(int baseBit, int changeBit) {
        return (changeBit != 0 ? (baseBit != 0 ? 1 : 2) : 0);
    }

    /**
     * Bits set in bitChange are cleared if set in num and set if clear, which amounts to num ^
     * (bitChange & 63).
     */
    private int getPianNum(int num, int bitChange) {
        int resultNum = num;
        for (int i = 0 ; i < 6; i++) {
            int mask = 1 << i;
            if ((bitChange & mask) != 0) {
                if ((num & mask) != 0) {
                    mask = ~mask;
                    resultNum = resultNum & mask;
                } else {
                    resultNum = resultNum | mask;
                }
            }
        }
        return resultNum;
    }

    /**
     * Buckets the 0-59 cycle value by tens: 0-9 gives 10, 10-19 gives 8, and so on down to 50-59,
     * which gives 0.
     */
    private int getSunKong(int gonzi) {
        if (gonzi < 10) {
            return 10;
        } else if (gonzi < 20) {
            return 8;
        } else if (gonzi < 30) {
            return 6;
        } else if (gonzi < 40) {
            return 4;
        } else if (gonzi < 50) {
            return 2;
        }

        return 0;
    }

    /**
     * flag only matters for trigrams 0 and 7: trigram 0 gives 1 when flag is 0 and 9 otherwise,
     * trigram 7 gives 0 when flag is 0 and 8 otherwise, and values outside 0-7 give 0.
     */
    public int kuaGetKong(int flag, int trigram) {
        int kong = 0;
        switch (trigram) {
            case 0:
                kong = flag == 0 ? 1 : 9;
                break;
            case 1:
                kong = 6;
                break;
            case 2:
                kong = 4;
                break;
            case 3:
                kong = 3;
                break;
            case 4:
                kong = 2;
                break;
            case 5:
                kong = 5;
                break;
            case 6:
                kong = 7;
                break;
            case 7:
                if (flag == 0) {
                    break;
                }
                kong = 8;
                break;
            default:
                break;
        }
        return kong;
    }

    /**
     * Describes the strength of the 世 line against the month and day branches.
     */
    public String getSieiHunsik() {
        // The siei-th branch of the base figure, the month branch and the day branch are each
        // turned into a table value before comparing.
        int sieiHing = tsiGooHing[baseTsi[siei]];
        int monthHing = tsiGooHing[tsiMonth];
        int dayHing = tsiGooHing[dayBranch];

        int strength = 0;

        String monthStr = "";
        if (sieiHing == monthHing) {
            monthStr = "得月上扶助";
            strength += 1;
        } else if (sieiHing - monthHing == 1 || sieiHing - monthHing == -4) {
            monthStr = "在月上生旺";
            strength += 1;
        } else {
            monthStr = "在月上休囚";
            strength -= 1;
        }

        String dayStr = "";
        if (sieiHing == dayHing) {
            dayStr = "得日上扶助";
            strength += 1;
        } else if (sieiHing - dayHing == 1 || sieiHing - dayHing == -4) {
            dayStr = "在日上生旺";
            strength += 1;
        } else {
            dayStr = "在日上休囚";
            strength -= 1;
        }
        String hunStr = "";
        // strength runs from -2 to 2, and a verdict is added only at -2 or 2. Otherwise hunStr
        // stays empty and the result ends with a space.
        if (strength < -1) {
            hunStr = "当弱";
        } else if (strength > 1) {
            hunStr = "当旺";
        }
        return "世爻" + monthStr + " " + dayStr + " " + hunStr;
    }
}
