/*
 * A static two-dimensional string table holding one row of two entries.
 */
package com.lorverex.silence.utils;

public class YiKiStr {
	public static String[][] yiKi = { { "", "" } };
}
