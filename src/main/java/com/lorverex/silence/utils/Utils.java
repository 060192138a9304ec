package com.lorverex.silence.utils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class Utils {
    /**
     * Rounds half up to one decimal, as the screens print percentages and scores.
     */
    public static float roundHalfUp(float value) {
        return new BigDecimal(Float.toString(value)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * The same rule as AddFriendActivity's own.
     */
    public static boolean isPhoneNumber(String str) {
        return Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$").matcher(str).matches();
    }
}
