package com.lorverex.silence.utils;

import java.util.Arrays;

/**
 * Western star signs (0 白羊 .. 11 双鱼) with their love and character texts, and the trades
 * that suit each of the five elements.
 */
public class NameEmotion {
    private static NameEmotion instance;

    // the day of each month (January first) on which the next sign begins
    final int[] SIGN_START_DAY = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    final String[] ELEMENTS = {"木", "火", "土", "金", "水"};

    public final String[] tableStarEmotion = new String[12];
    public final String[] tableStarCharacter = new String[12];
    final String[] tableWork = new String[5];

    public NameEmotion() {
        Arrays.fill(tableStarEmotion, "");
        Arrays.fill(tableStarCharacter, "");
        Arrays.fill(tableWork, "");
    }

    public static synchronized NameEmotion getInstance() {
        if (instance == null) {
            instance = new NameEmotion();
        }
        return instance;
    }

    // 白羊 3.21-4.19, 金牛 4.20-5.20, 双子 5.21-6.21, 巨蟹 6.22-7.22, 狮子 7.23-8.22, 处女 8.23-9.22,
    // 天秤 9.23-10.23, 天蝎 10.24-11.22, 射手 11.23-12.21, 摩羯 12.22-1.19, 水瓶 1.20-2.18, 双鱼 2.19-3.20
    public int getStarFromDate(int month, int day) {
        if (day >= SIGN_START_DAY[month - 1]) {
            return (month + 9) % 12;
        }
        return (month + 8) % 12;
    }

    public String getWorkByElement(String element) {
        for (int i = 0; i < ELEMENTS.length; i++) {
            if (ELEMENTS[i].equals(element)) {
                return tableWork[i];
            }
        }
        return "";
    }
}
