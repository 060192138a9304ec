/*
 * Runs ShareTo against a real, visible Robolectric activity with native graphics, so screenshots
 * have real pixels and size. It covers saving a screenshot and a named picture under appsilence on
 * external storage, the toasts shown when there is no file or no target app, and the intents sent
 * once a target activity is registered in the shadow package manager. setUp clears FileProvider's
 * static root cache first, so content URIs resolve against the current test's storage directory.
 */
package com.lorverex.silence.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareToTest {
    /**
     * Both are rebuilt in setUp for every test.
     */
    Activity activity;
    ShareTo shareTo;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its roots in a static cache, while each test has its own storage dir
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, hence setAccessible and get(null).
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // visible() lays the window out, so the decor view has a width to capture.
        activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        shareTo = new ShareTo(activity, "护益人生");
    }

    @Test
    public void screenshotIsSavedAsPngUnderAppDir() throws Exception {
        String path = shareTo.takeScreenShot(activity, "/六爻");
        assertNotNull(path);
        File file = new File(path);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "appsilence/六爻"), file.getParentFile());
        byte[] bytes = Files.readAllBytes(file.toPath());
        Bitmap png = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Matching the decor view's width shows the whole window was drawn into the file.
        assertEquals(activity.getWindow().getDecorView().getWidth(), png.getWidth());

        // With an explicit name the picture lands as name + ".png" in the given subfolder under
        // appsilence.
        String named = shareTo.savePic(activity, ShareTo.compressImage(png), "/测试", "流年测试");
        assertTrue(named.endsWith("appsilence/测试/流年测试.png"));
    }

    @Test
    public void shareWithoutFileOrAppOnlyToasts() throws Exception {
        // A null file must only toast; idling the main looper lets the posted toast appear before
        // it is read.
        shareTo.shareToQQFriend(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("截图失败，无法分享", ShadowToast.getTextOfLatestToast());
        File file = new File(shareTo.takeScreenShot(activity, "/六爻"));
        assertTrue(file.exists());
        // Nothing in the package manager answers for the messaging app here, so the expected
        // result is the not-installed toast and no started activity.
        shareTo.shareToWechatTimeLine(file);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void shareSendsContentUriToTheApp() throws Exception {
        File file = new File(shareTo.takeScreenShot(activity, "/六爻"));
        ComponentName wx = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(wx);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(wx, new IntentFilter(Intent.ACTION_SEND, "image/*"));
        shareTo.shareToWechatFriend(file);
        Intent sent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(wx, sent.getComponent());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file goes out as a content URI through FileProvider, not as a file path.
        assertEquals("content", uri.getScheme());

        shareTo.shareToAll(file);
        sent = shadowOf(activity.getApplication()).getNextStartedActivity();
        // shareToAll wraps its send in a chooser instead of naming a component.
        assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
    }
}
