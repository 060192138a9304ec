/*
 * Small static helpers: one-decimal rounding, a phone number check that delegates to
 * AddFriendActivity, and a form POST that reports a payment and shows any error as a toast.
 */
package com.lorverex.silence.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lorverex.silence.addfriend.AddFriendActivity;
import com.lorverex.silence.preferences.Preferences;

import com.othershe.dutil.DUtil;
import com.othershe.dutil.callback.UploadCallback;

import java.math.BigDecimal;

public class Utils {
    /**
     * Rounds half up to one decimal, as the screens print percentages and scores.
     */
    public static float roundHalfUp(float value) {
        // Float.toString gives the shortest decimal that reads back as the float, so 1.05f rounds
        // as 1.05 to 1.1, not through its binary value just below 1.05.
        return new BigDecimal(Float.toString(value)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static boolean isPhoneNumber(String str) {
        return AddFriendActivity.isPhoneNumber(str);
    }

    /**
     * Reports a finished payment to the pay server (same host as PayUtil's calls) as a form POST.
     */
    public static void uploadPayInfo(final Context context, String orderId, double price, String goods, String payway) {
        // Every value is sent as a form string. price uses Java's double text, so 9.9 is sent as
        // "9.9" and 68 as "68.0".
        DUtil.initFormUpload()
                .url("http://" + MyConfig.httpHost("203.0.113.10") + "/hyrsServer/smart/uploadPayInfo")
                .addParam("orderId", orderId)
                .addParam("price", "" + price)
                .addParam("goods", goods)
                .addParam("payway", payway)
                .addParam("userid", "" + Preferences.getUserAccount())
                .bytesUploadBuild()
                .upload(new UploadCallback() {
                    @Override
                    public void onProgress(long sum, long total, float progress) {
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish(String s) {
                        Log.i("uploadPayInfo", "" + s);
                    }

                    @Override
                    public void onError(String s) {
                        // A connection failure is shown as a short Chinese message, and any other
                        // error text is shown as it is.
                        if (s.contains("Failed to connect")) {
                            s = "连接网络错误";
                        }
                        Toast.makeText(context, "" + s, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
