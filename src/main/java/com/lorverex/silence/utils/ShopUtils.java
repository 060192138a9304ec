package com.lorverex.silence.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Opens a shop product page in the shop's own app.
 */
public class ShopUtils {

    public static boolean isPkgInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens url in the Taobao app (com.taobao.taobao). */
    public static void gotoProduct(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage("com.taobao.taobao");
        activity.startActivity(intent);
    }
}
