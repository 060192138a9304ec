/*
 * Feeds a fake accelerometer to ShakeKuaActivity. Readings at rest or with small changes leave the
 * shake count at 0, and one strong jolt raises it to 1. After a little over two seconds the screen
 * finishes and starts KuaActivity, whose date line, menu toggles, saving and sharing are then
 * checked. The second test destroys the shake screen before that delay runs and expects no sensor
 * listener left and no screen started. The third test sets a time zone with summer time and checks
 * that KuaActivity's day pillar for a date in summer is still 庚辰.
 */
package com.lorverex.silence.hongsui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorverex.silence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

/** A shake on ShakeKuaActivity leads to KuaActivity and its menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShakeKuaTest {

    /**
     * Takes whatever accelerometer the sensor manager reports as default, so the sensor must be
     * added before this is called. Every event carries the same timestamp of 1.
     */
    static SensorEvent acceleration(float x, float y, float z) {
        Sensor sensor = ((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        return SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{x, y, z}).setTimestamp(1).build();
    }

    @Test
    public void shakeCastsTheHexagramForToday() {
        // Gives every media data source a 300 ms duration. Robolectric's MediaPlayer shadow needs
        // media info for each data source it is asked to play.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(300, 0);
            }
        });
        Context app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // The sensor is added before setup so the activity finds it when it registers its
        // listener.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ShakeKuaActivity shake = Robolectric.buildActivity(ShakeKuaActivity.class).setup().get();

        sensors.sendSensorEventToListeners(acceleration(0, 0, 9.8f));
        sensors.sendSensorEventToListeners(acceleration(0.5f, 0.3f, 9.5f));
        shadowOf(Looper.getMainLooper()).idle();
        // The reading at rest and the small change after it leave the count at 0. Only the strong
        // jolt (18, 9, 2) raises it.
        assertEquals("0", ((TextView) shake.findViewById(R.id.num_times)).getText().toString());
        sensors.sendSensorEventToListeners(acceleration(18, 9, 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) shake.findViewById(R.id.num_times)).getText().toString());
        // Advancing the clock by 2100 ms runs the delayed step that finishes the screen and starts
        // KuaActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(shake.isFinishing());

        Intent intent = shadowOf(shake).getNextStartedActivity();
        assertEquals(KuaActivity.class.getName(), intent.getComponent().getClassName());
        KuaActivity kua = Robolectric.buildActivity(KuaActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the + 1. The line ends in five spaces.
        assertEquals(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日     ",
                ((TextView) kua.findViewById(R.id.tv_date)).getText().toString());
        assertFalse(((TextView) kua.findViewById(R.id.tv_basename)).getText().toString().isEmpty());
        String branch = ((TextView) kua.findViewById(R.id.tv_tsi0)).getText().toString();

        // 纳甲: the stem goes before each branch, and the choice is remembered
        shadowOf(kua).clickMenuItem(R.id.displayKong);
        // Each branch in tv_tsi0 gains its stem, one character longer, and the choice is stored as
        // displaykong in the KUA_SETTING preferences.
        assertEquals(branch.length() + 1, ((TextView) kua.findViewById(R.id.tv_tsi0)).getText().length());
        assertTrue(kua.getSharedPreferences("KUA_SETTING", 0).getBoolean("displaykong", false));

        shadowOf(kua).clickMenuItem(R.id.editText);
        assertEquals(View.VISIBLE, kua.findViewById(R.id.ll_text2).getVisibility());

        shadowOf(kua).clickMenuItem(R.id.saveLocal);
        // Expects exactly one PNG in appsilence/六爻, so this relies on external storage starting
        // empty for the test.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "appsilence/六爻").listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));

        shadowOf(kua).clickMenuItem(R.id.share_time_line);
        // share_time_line only toasts here, while shareToAll starts a system chooser intent.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        shadowOf(kua).clickMenuItem(R.id.shareToAll);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(kua).getNextStartedActivity().getAction());
    }

    @Test
    public void backBeforeTheResultLeavesNoListenerAndOpensNothing() {
        // The same fixed 300 ms media info, written as a lambda.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<ShakeKuaActivity> controller = Robolectric.buildActivity(ShakeKuaActivity.class).setup();

        sensors.sendSensorEventToListeners(acceleration(0, 0, 9.8f));
        sensors.sendSensorEventToListeners(acceleration(18, 9, 2));
        // The screen is destroyed before the delayed step is due. Once the clock runs past it, no
        // sensor listener remains and nothing has been started.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(sensors.getListeners().isEmpty());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    /** 2024-07-15 is a 庚辰 day, also where the clock is on summer time. */
    @Test
    public void dayPillarCountsWholeDaysInSummerTime() {
        // The default zone is process-wide, so it is saved here and restored in finally, even if
        // the assertion fails.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            // The month extra counts from zero, so 6 is the seventh month. numBase and changeNguas
            // are both 0.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), KuaActivity.class)
                    .putExtra("numBase", 0).putExtra("changeNguas", 0)
                    .putExtra("year", 2024).putExtra("month", 6).putExtra("day", 15);
            KuaActivity kua = Robolectric.buildActivity(KuaActivity.class, intent).setup().get();
            // During summer time the local clock is offset by an extra hour. This check pins that
            // the day count still lands on 庚辰 in that case.
            assertEquals("庚辰", ((TextView) kua.findViewById(R.id.tv_day)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
