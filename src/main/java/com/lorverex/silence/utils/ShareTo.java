/*
 * Turns a view or the whole window into a bitmap, writes it as a PNG file and hands such a file to
 * another app through a send intent. getBitmapByView or takeScreenShot produces the bitmap, and
 * savePic writes it and returns the path. The share methods wrap the file in a FileProvider URI
 * before starting the target. compressImage separately shrinks a bitmap by re-encoding it as JPEG.
 */
package com.lorverex.silence.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a report or the window as a PNG under external storage appsilence/<subDir> and sends
 * such a picture to WeChat, QQ, Weibo or any app the user picks.
 */
public class ShareTo {
    /**
     * Used for toasts, for the FileProvider URI and for starting the share activity.
     */
    Context mContext;
    /**
     * Serves both as the default file name prefix and as the text sent along with a shared
     * picture.
     */
    String appName;

    public ShareTo(Context context, String appName) {
        mContext = context;
        this.appName = appName;
    }

    /** The whole content of the scroll view, also the part scrolled out of sight. */
    public Bitmap getBitmapByView(ScrollView scrollView) {
        // The height is the sum of the children's heights, not the scroll view's own height, so
        // content scrolled out of view still fits in the bitmap.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A white background is needed because an ARGB_8888 bitmap starts transparent, which would
        // show through wherever the children draw nothing.
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            View child = scrollView.getChildAt(i);
            canvas.save();
            // Moves the canvas to the child's position, and restore undoes the move before the
            // next child.
            canvas.translate(child.getLeft(), child.getTop());
            child.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    /** Lowers the JPEG quality until the picture takes at most 100 KB. */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality steps down by 10 to a floor of 10, so a picture still over 100 KB at quality 10
        // is returned at that size. A result of 130 KB at 100 leads to a try at 90, and so on.
        while (baos.size() > 100 * 1024 && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // The result is a new decoded bitmap that carries the JPEG loss, built from the last
        // encoding.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
    }

    public String savePic(Activity activity, Bitmap bitmap, String subDir) {
        // The default name is appName followed by the current time in milliseconds.
        return savePic(activity, bitmap, subDir, appName + System.currentTimeMillis());
    }

    /** Writes bitmap as appsilence/<subDir>/<name>.png; the path, or null when it fails. */
    public String savePic(Activity activity, Bitmap bitmap, String subDir, String name) {
        if (bitmap == null) {
            return null;
        }
        // subDir is appended to appsilence with no separator, so it must start with a slash; for
        // example, "/report" gives appsilence/report.
        File dir = new File(Environment.getExternalStorageDirectory(), "appsilence" + subDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name + ".png");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // compress returns false when the bitmap cannot be encoded, and try-with-resources
            // still closes the stream.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // lets the gallery see the new picture
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
        return file.getAbsolutePath();
    }

    /** Saves what the window shows; the path, or null when it fails. */
    public String takeScreenShot(Activity activity, String subDir) {
        View view = activity.getWindow().getDecorView();
        // A window that is not yet laid out has zero size, and createBitmap rejects a zero width
        // or height.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return savePic(activity, bitmap, subDir);
    }

    public void shareToWechatTimeLine(File file) {
        share(file, new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"), null, "微信");
    }

    public void shareToWechatFriend(File file) {
        share(file, new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"), null, "微信");
    }

    public void shareToQQFriend(File file) {
        share(file, new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"), null, "QQ");
    }

    public void shareToWeibo(File file) {
        share(file, null, "com.sina.weibo", "微博");
    }

    public void shareToAll(File file) {
        share(file, null, null, null);
    }

    private void share(File file, ComponentName component, String packageName, String appLabel) {
        if (file == null || !file.exists()) {
            Toast.makeText(mContext, "截图失败，无法分享", Toast.LENGTH_SHORT).show();
            return;
        }
        // The authority must match the FileProvider this package declares in its manifest.
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, appName);
        // Lets the receiving app read the content URI through this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A component names one screen, a package lets that app pick its own screen, and with
        // neither the user chooses from the system chooser.
        if (component != null) {
            intent.setComponent(component);
        } else if (packageName != null) {
            intent.setPackage(packageName);
        } else {
            intent = Intent.createChooser(intent, "分享到");
        }
        // Needed because mContext may not be an activity, and starting an activity from a
        // non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String pkg = component != null ? component.getPackageName() : packageName;
        // Checked only for a named target; the chooser case has no package and skips the check.
        if (pkg != null && !ShopUtils.isPkgInstalled(mContext, pkg)) {
            Toast.makeText(mContext, "未安装" + appLabel, Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.startActivity(intent);
    }
}
