/*
 * Runs SilenceActivity in Robolectric with native graphics at xxhdpi, optionally saving a user
 * first, then draws and prints each of three bottom-navigation tabs. launch supplies the service
 * binding and storage the activity needs, show renders the decor view to a PNG and calls
 * printTexts, which walks the visible view tree; launch is shared with SilenceActivityTest.
 */
package com.lorverex.silence;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorverex.silence.model.User;
import com.lorverex.silence.mqtt.MQTTService;
import com.lorverex.silence.preferences.Preferences;
import com.lorverex.silence.utils.DBManager;
import com.lorverex.silence.utils.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: runs the app's launcher in Robolectric as Android would, draws each
 * tab to target/silence-<tab>.png and prints the texts it shows. With -Dsilence.account and
 * -Dsilence.password (an account of the running stubs/ server) it is saved first, as a login
 * would, and the start logs it in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class SilenceStart {
    @Test
    public void start() throws Exception {
        String account = System.getProperty("silence.account");
        if (account != null) {
            // The password is trimmed and MD5-hashed before saving, and a missing one is taken as
            // empty; the other four user fields stay null.
            DBManager.getInstance(RuntimeEnvironment.getApplication()).addUser(new User(account,
                    MD5Util.MD5(System.getProperty("silence.password", "").trim()), null, null, null, null));
        }
        ActivityController<SilenceActivity> controller = launch();
        SilenceActivity activity = controller.get();
        // Waits at most 50 × 100 ms, about 5 s, for the login flag, and only when an account was
        // given; without one the loop never runs.
        for (int i = 0; i < 50 && account != null && !Preferences.getLoginedFlag(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle so everything the start queued has run before the first drawing.
        shadowOf(Looper.getMainLooper()).idle();
        show(activity, "home");
        BottomNavigationView navigation = (BottomNavigationView) activity.findViewById(R.id.navigation);
        // Each tab switch is followed by an idle so queued main-thread work finishes before show
        // draws.
        navigation.setSelectedItemId(R.id.navigation_dashboard);
        shadowOf(Looper.getMainLooper()).idle();
        show(activity, "dashboard");
        navigation.setSelectedItemId(R.id.navigation_user);
        shadowOf(Looper.getMainLooper()).idle();
        show(activity, "user");
        // Leaving the app.
        controller.destroy();
    }

    /** Starts SilenceActivity with what Android gives an app and Robolectric does not by itself. */
    static ActivityController<SilenceActivity> launch() {
        // The app's shared storage.
        ShadowEnvironment.addExternalDir("external");
        // The bound MQTTService: create it and hand out its binder.
        Application app = RuntimeEnvironment.getApplication();
        // create() runs the service's onCreate, and a bindService on this component name then
        // hands the activity the binder from onBind.
        MQTTService service = Robolectric.buildService(MQTTService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MQTTService.class),
                service.onBind(new Intent(app, MQTTService.class)));
        // setup() drives create, start, postCreate and resume and makes the window visible, so the
        // decor view is laid out.
        ActivityController<SilenceActivity> controller = Robolectric.buildActivity(SilenceActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static void show(SilenceActivity activity, String tab) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor view must already have a size: createBitmap rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must exist or the
        // stream fails to open.
        File png = new File("target/silence-" + tab + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + tab + " (" + png + ")");
        printTexts(decor);
    }

    static void printTexts(View view) {
        // isShown is false when this view or an ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons and other TextView subclasses print too; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
