/*
 * Converts table entries for a Gregorian year and month into Date values: getTerm reads the first
 * four slots of the entry and getAir the next four, each joined with the year and month into a
 * timestamp string and parsed.
 */
package com.lorverex.silence.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SolarTermCal {

    public SolarTermCal() {

    }

    /**
     * 查表求某月的节
     *
     * @param y 公历年(1900-2100)
     * @param n 公历月(1~12)
     * @return 日期，年份超出范围时为 null
     */
    public Date getTerm(int y, int n) throws ParseException {
        if (y < 1900 || y > 2100) { // 超出了节气表定义的范围
            return null;
        }
        int[] termInfo;
        // Years below 2000 use the first table, offset from 1900, and the rest use the second,
        // offset from 2000; n must be 1-12 to stay inside the row.
        if (y < 2000) {
            termInfo = SolarTerm1900.instance().solarTermTable[y - 1900][n - 1];
        } else {
            termInfo = SolarTerm2000.instance().solarTermTable[y - 2000][n - 1];
        }
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Slots 0-3 fill day, hour, minute and second; SimpleDateFormat is lenient by default and
        // parses in the default time zone, so one-digit fields parse.
        String solarTermStr = y + "-" + n + "-" + (termInfo[0] + " " + termInfo[1] + ":" + termInfo[2] + ":" + termInfo[3]);
        return sf.parse(solarTermStr);
    }

    /**
     * 查表求某月的中气
     *
     * @param y 公历年(1900-2100)
     * @param n 公历月(1~12)
     * @return 日期，年份超出范围时为 null
     */
    public Date getAir(int y, int n) throws ParseException {
        if (y < 1900 || y > 2100) { // 超出了节气表定义的范围
            return null;
        }
        int[] termInfo;
        if (y < 2000) {
            termInfo = SolarTerm1900.instance().solarTermTable[y - 1900][n - 1];
        } else {
            termInfo = SolarTerm2000.instance().solarTermTable[y - 2000][n - 1];
        }
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String solarTermStr = y + "-" + n + "-" + (termInfo[4 + 0] + " " + termInfo[4 + 1] + ":" + termInfo[4 + 2] + ":" + termInfo[4 + 3]);
        return sf.parse(solarTermStr);
    }

}
