package com.lorverex.silence.utils;

/**
 * 三才 (天格, 人格, 地格) reading from ThreeFive.getThreeFiveElementNum(): three odd digits,
 * 1 木, 3 火, 5 土, 7 金, 9 水. Each link, 天 to 人 and 人 to 地, is good when its two elements are
 * the same or one generates the other, bad when one overcomes the other.
 */
public class ThreeTable {
    private static final String ELEMENTS = "木火土金水";

    /** The three elements and 大吉 when both links are good, 半吉 when one is, 凶 when none is: "135" gives "天人地三才木火土：大吉". */
    public String getKitHiong(String threeDigits) {
        int up = (threeDigits.charAt(0) - '1') / 2;
        int person = (threeDigits.charAt(1) - '1') / 2;
        int earth = (threeDigits.charAt(2) - '1') / 2;
        int good = (isGood(up, person) ? 1 : 0) + (isGood(person, earth) ? 1 : 0);
        String reading = good == 2 ? "大吉" : good == 1 ? "半吉" : "凶";
        return "天人地三才" + ELEMENTS.charAt(up) + ELEMENTS.charAt(person) + ELEMENTS.charAt(earth) + "：" + reading;
    }

    // elements in generating order: a generates a + 1, a overcomes a + 2 (mod 5)
    private boolean isGood(int a, int b) {
        int d = (b - a + 5) % 5;
        return d == 0 || d == 1 || d == 4;
    }
}
