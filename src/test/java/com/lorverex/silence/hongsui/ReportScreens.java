/*
 * Shared helpers for the report screen tests. start builds a screen, makes it visible and runs
 * what it posted. text reads a TextView. save clicks a save button, confirms the dialog and checks
 * that exactly one new PNG appears under appsilence/测试. floorPlan writes a plain 200 by 150 PNG to
 * external storage, and floorPlanIntent wraps its Uri with the orientation extras
 * HongsuiImageActivity reads.
 */
package com.lorverex.silence.hongsui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** Starting a report screen, reading its views and saving it through its 保存 button. */
class ReportScreens {

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // visible() attaches the decor view to a window. Idling then runs the work the screen
        // posted, so views are laid out before tests read or draw them.
        T activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks 保存 and 确定; asserts one new PNG under appsilence/测试 and returns it. */
    static File save(Activity a, int saveId) {
        File dir = new File(Environment.getExternalStorageDirectory(), "appsilence/测试");
        // A missing directory counts as zero files, so the first save in a fresh storage still
        // expects exactly one file.
        int before = dir.exists() ? dir.list().length : 0;
        a.findViewById(saveId).performClick();
        // Assumes the save click shows an AlertDialog. Its positive button is the one that writes
        // the file.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File[] files = dir.listFiles();
        assertEquals(before + 1, files.length);
        // Sorting newest first makes files[0] the file this save just wrote, and it must be a
        // non-empty PNG.
        Arrays.sort(files, (x, y) -> Long.compare(y.lastModified(), x.lastModified()));
        assertTrue(files[0].getName().endsWith(".png"));
        assertTrue(files[0].length() > 0);
        return files[0];
    }

    /** A floor plan image as the system picker would hand it over. */
    static Uri floorPlan() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "plan.png");
        // A single-colour bitmap is enough to stand for a plan. PNG is lossless, so the quality
        // value 100 has no effect on the output.
        Bitmap bmp = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF88AACC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** HongsuiImageActivity's intent for that floor plan, facing 子山午向 (dir24 1). */
    static Intent floorPlanIntent() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HongsuiImageActivity.class);
        // The Uri travels as a string. scale 1.0 and dir24 1 are read together with orienText, the
        // caption 坐子向午.
        intent.putExtra("uri", floorPlan().toString());
        intent.putExtra("scale", 1.0f);
        intent.putExtra("dir24", 1);
        intent.putExtra("orienText", "坐子向午");
        return intent;
    }
}
