package com.lorverex.silence.utils;

import java.util.Arrays;

/**
 * Texts of the twelve animals, indexed by the year branch (子 鼠 = 0).
 */
public class ChineseZodiacTable {
    public final String[] table = new String[12];
    public final String[] tableMoneyCharacter = new String[12];

    public ChineseZodiacTable() {
        Arrays.fill(table, "");
        Arrays.fill(tableMoneyCharacter, "");
    }
}
