/*
 * Plain JUnit checks, without a runner, on two report tables: NameEmotion's star-sign index by
 * month and day, and BalanceMiaTable's weight sums and their wording.
 */
package com.lorverex.silence.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ReportTablesTest {

    @Test
    public void starSignChangesOnItsFirstDay() {
        NameEmotion n = NameEmotion.getInstance();
        // Each row is {month, day, expected index} and pairs the last day of one sign with the
        // first of the next, e.g. 3-20 is 11 and 3-21 is 0; index 9 spans the year end from 12-22
        // to 1-19.
        int[][] cases = {{3, 20, 11}, {3, 21, 0}, {4, 19, 0}, {4, 20, 1}, {6, 21, 2}, {6, 22, 3},
                {10, 23, 6}, {10, 24, 7}, {12, 21, 8}, {12, 22, 9}, {1, 19, 9}, {1, 20, 10},
                {2, 18, 10}, {2, 19, 11}};
        for (int[] c : cases) {
            assertEquals(c[0] + "-" + c[1], c[2], n.getStarFromDate(c[0], c[1]));
        }
        assertEquals("", n.getWorkByElement(""));
    }

    @Test
    public void everyBirthWeighsBetweenTheFirstAndLastRemark() {
        BalanceMiaTable t = new BalanceMiaTable();
        int min = Integer.MAX_VALUE, max = 0;
        // Tries every combination of the four weight arrays; min 21 and max 21 + REMARK.length - 1
        // prove that any total minus 21 is a valid REMARK index.
        for (int y : t.YEAR_WEIGHT_ARR) for (int m : t.MONTH_WEIGHT_ARR)
            for (int d : t.DAY_WEIGHT_ARR) for (int h : t.HOUR_WEIGHT_ARR) {
                min = Math.min(min, y + m + d + h);
                max = Math.max(max, y + m + d + h);
            }
        assertEquals(21, min);
        assertEquals(21 + t.REMARK.length - 1, max);
        // 甲子 year, 寅 (first) month, 初一, 子 hour: 1.2 + 0.6 + 0.5 + 1.6
        int w = t.YEAR_WEIGHT_ARR[0] + t.MONTH_WEIGHT_ARR[2] + t.DAY_WEIGHT_ARR[0] + t.HOUR_WEIGHT_ARR[0];
        // Weights count in 钱, ten to a 两: 12 + 6 + 5 + 16 = 39 reads 三两九钱, and 70 drops the zero 钱
        // as 七两.
        assertEquals("三两九钱", t.getWeightStr(w));
        assertEquals("二两一钱", t.getWeightStr(21));
        assertEquals("七两", t.getWeightStr(70));
        assertTrue(t.REMARK[max - 21] != null);
    }
}
