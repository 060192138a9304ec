/*
 * Holds the signed-in user's session in static fields: account, password, token, display name,
 * icon, a logged-in flag, and VIP fields that have getters only. The values belong to the class,
 * not the instance, so every static getter and setter works whether or not getInstance has been
 * called. Nothing here saves them, so they last only as long as the process. getInstance lazily
 * creates one shared instance, whose constructor only sets the static mac value that getMac
 * returns.
 */
package com.lorverex.silence.preferences;

import android.content.Context;
import android.util.Log;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Preferences {
    private static String account;
    private static String password;
    private static String token;
    private static String name;
    private static String icon;
    private static boolean loginedFlag;
    private static String mac;
    private static String vipType;
    private static Date vipStart;
    private static Date vipEnd;
    static public boolean testMode=false;
    /**
     * Shared instance made by getInstance; it stays null until the first call.
     */
    static Preferences preferences=null;

    /**
     * Creates the instance on the first call only and returns that same object afterwards; the
     * context is passed to the constructor, which does not keep it.
     */
    public static Preferences getInstance(Context ctx){
        if(preferences==null) {
            preferences = new Preferences(ctx);
        }

        return preferences;
    }
    /**
     * Sets the static mac to a fixed text and logs it under the tag MQTT; because mac is static,
     * each new instance writes the same value again.
     */
    public Preferences(Context ctx){
        mac="02:00:00:00:00:00";
        Log.d("MQTT","mac:"+mac);

    }
    public static String getMac() {
        return mac;
    }
    /**
     * Returns the hardware address of the interface named wlan0 (case ignored) as upper-case hex
     * pairs joined by colons. For example, bytes 0x0A, 0x1B give "0A:1B". It returns an empty
     * string if that interface has no hardware address. It returns the constructor's fixed text if
     * no wlan0 exists or listing fails.
     */
    private String getLocalMacAddressmqtt() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface
                    .getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder macText = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X on a byte prints its unsigned value, so byte -1 becomes "FF:".
                    macText.append(String.format("%02X:", b));
                }

                // Drops the trailing colon; the length check covers an empty address, where
                // deleteCharAt(-1) would throw.
                if (macText.length() > 0) {
                    macText.deleteCharAt(macText.length() - 1);
                }
                return macText.toString();
            }
        } catch (Exception ex) {
        }
        return "02:00:00:00:00:00";
    }

    public static String getUserAccount() {
        return account;
    }
    public static String getPassword() {
        return password;
    }
    public static void setUserAccount(String acc) {
        account=acc;
    }
    public static void setPassword(String pwd) {
        password=pwd;
    }

    public static String getToken() {
        return token;
    }
    public static void setToken(String tkn) {
        token=tkn;
    }
    public static String getUserName() {
        return name;
    }
    public static void setUserName(String n) {
        name=n;
    }
    public static String getUserIcon() {
        return icon;
    }
    public static void setUserIcon(String ic) {
        icon=ic;
    }
    /**
     * The screens below check this flag, not the account or token, to decide whether a user is
     * signed in.
     */
    public static boolean getLoginedFlag() {
        return loginedFlag;
    }
    public static void setLoginedFlag(boolean lf) {
        loginedFlag=lf;
    }

    /**
     * The VIP kind, or null for no VIP. Nothing in the app sets these: no purchase completes here.
     */
    public static String getVipType() {
        return vipType;
    }
    public static Date getVipStart() {
        return vipStart;
    }
    public static Date getVipEnd() {
        return vipEnd;
    }
}
