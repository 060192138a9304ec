package com.lorverex.silence.utils;

import java.util.Arrays;

/**
 * 称骨 tables: weights in 钱 (ten 钱 make one 两).
 */
public class BalanceMiaTable {
    // by the sixty-cycle year, 甲子 = 0
    public final int[] YEAR_WEIGHT_ARR = {
            12, 9, 6, 7, 12, 5, 9, 8, 7, 8,
            15, 9, 16, 8, 8, 19, 12, 6, 8, 7,
            5, 15, 6, 16, 15, 7, 9, 12, 10, 7,
            15, 6, 5, 14, 14, 9, 7, 7, 9, 12,
            8, 7, 13, 5, 14, 5, 9, 17, 5, 7,
            12, 8, 8, 6, 19, 6, 8, 16, 10, 6
    };
    // by the month branch, 子 = 0 (子 is the eleventh month, 寅 the first)
    public final int[] MONTH_WEIGHT_ARR = {9, 5, 6, 7, 18, 9, 5, 16, 9, 15, 18, 8};
    // by the lunar day, 初一 = 0
    public final int[] DAY_WEIGHT_ARR = {
            5, 10, 8, 15, 16, 15, 8, 16, 8, 16,
            9, 17, 8, 17, 10, 8, 9, 18, 5, 15,
            10, 9, 8, 9, 15, 18, 7, 8, 16, 6
    };
    // by the hour branch, 子 = 0
    public final int[] HOUR_WEIGHT_ARR = {16, 6, 7, 10, 9, 16, 10, 8, 8, 9, 6, 6};

    // one entry per total from 21 (二两一钱) to 71 (七两一钱)
    public final String[] REMARK = new String[51];

    final String[] NUMS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    public BalanceMiaTable() {
        Arrays.fill(REMARK, "");
    }

    // 二两一钱; a whole weight is named without its 钱, as 三两
    public String getWeightStr(int total) {
        return NUMS[total / 10] + "两" + (total % 10 == 0 ? "" : NUMS[total % 10] + "钱");
    }
}
