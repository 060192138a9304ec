/*
 * Checks the compass screen against a shadow orientation sensor. An azimuth event updates the
 * degree label and starts a dial rotation that ends at minus the azimuth and stays there. A
 * periodic redraw runnable is removed at pause and posted again at resume, and dragging a finger
 * around the dial's on-screen centre turns it by the swept angle. Each test registers the sensor
 * before building the activity, so the screen finds it when it starts.
 */
package com.lorverex.silence.hongsui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.lorverex.silence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {

    @Test
    public void dialTurnsAgainstTheAzimuth() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(manager);
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        CompassActivity a = Robolectric.buildActivity(CompassActivity.class).setup().get();

        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(manager.getDefaultSensor(Sensor.TYPE_ORIENTATION))
                .setValues(new float[]{90.6f, 0, 0}).setTimestamp(1).build());
        // 90.6 is shown as 90, so the fraction is dropped rather than rounded.
        assertEquals("90°", ((TextView) a.findViewById(R.id.tv_degree)).getText().toString());
        // Advancing the looper 40 ms lets the posted redraw run and attach the dial's animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));

        // the dial's animation ends turned to 360 - 90.6 degrees
        List<Animation> turns = shadowOf((android.view.View) a.findViewById(R.id.iv_compass)).getAnimations();
        Animation turn = turns.get(turns.size() - 1);
        turn.initialize(100, 100, 100, 100);
        turn.setStartTime(0);
        Transformation t = new Transformation();
        // Evaluating at the animation's own duration from start time 0 gives its final transform.
        // atan2 of the skew and scale entries is that transform's rotation, so 360 - 90.6 = 269.4
        // degrees reads as -90.6.
        turn.getTransformation(turn.getDuration(), t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        assertEquals(-90.6, Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X])), 0.01);
        // and stays there when the animation is over
        assertTrue(turn.getFillAfter());
    }

    @Test
    public void redrawingStopsAtPauseAndStartsAgainAtResume() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(manager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        ActivityController<CompassActivity> controller = Robolectric.buildActivity(CompassActivity.class).setup();
        CompassActivity a = controller.get();
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After pause and 100 ms of looper time the updater must not be queued, so it does not
        // re-post itself while paused; resume must queue it again without any idling.
        assertFalse(a.mHandler.hasCallbacks(a.mCompassViewUpdater));
        controller.resume();
        assertTrue(a.mHandler.hasCallbacks(a.mCompassViewUpdater));
    }

    /**
     * A finger going a quarter turn around the dial's centre on screen turns the dial a quarter,
     * with the screen's content starting below a 100 px bar.
     */
    @Test
    public void dragTurnsTheDialAroundItsCentreOnScreen() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(manager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        CompassActivity a = Robolectric.buildActivity(CompassActivity.class).setup().visible().get();
        // The 100 px top padding moves the dial down on screen, so the centre must include that
        // offset. Measured from a point 100 px too high, the two touches would lie at about 26.6°
        // and 90° and sweep only 63.4°, not 90.
        a.findViewById(android.R.id.content).setPadding(0, 100, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        View dial = a.findViewById(R.id.iv_compass);
        int[] onScreen = new int[2];
        dial.getLocationOnScreen(onScreen);
        float x = onScreen[0] + dial.getWidth() / 2f;
        float y = onScreen[1] + dial.getHeight() / 2f;
        // Down 200 px right of the centre, then a move to 200 px below it: with y growing
        // downward, that is a clockwise quarter turn.
        dial.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x + 200, y, 0));
        dial.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x, y + 200, 0));
        assertEquals(90, dial.getRotation(), 0.5);
    }
}
