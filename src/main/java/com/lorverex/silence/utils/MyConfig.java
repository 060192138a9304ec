package com.lorverex.silence.utils;

/**
 * Prices and server addresses. Every fixed server address is read through host() or httpHost(),
 * so -Dsilence.host=127.0.0.1 points them all at one machine (the stubs/ servers);
 * -Dsilence.httpPort gives that machine's HTTP port when it is not 80.
 */
public class MyConfig {
    public static final double NUMBER_TEST_PRICE = 0.9;
    public static final double HONGSUI_TEST_PRICE = 2.9;
    public static final double VIP_MONTH_PRICE = 9.9;
    public static final double VIP_YEAR_PRICE = 68;

    public static String host(String fixed) {
        String host = System.getProperty("silence.host");
        return host == null ? fixed : host;
    }

    public static String httpHost(String fixed) {
        String host = System.getProperty("silence.host");
        if (host == null) {
            return fixed;
        }
        String port = System.getProperty("silence.httpPort");
        return port == null ? host : host + ":" + port;
    }
}
