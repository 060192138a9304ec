package com.lorverex.silence.hongsui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.lorverex.silence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        assertEquals("90°", ((TextView) a.findViewById(R.id.tv_degree)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));

        // the dial's animation ends turned to 360 - 90.6 degrees
        List<Animation> turns = shadowOf((android.view.View) a.findViewById(R.id.iv_compass)).getAnimations();
        Animation turn = turns.get(turns.size() - 1);
        turn.initialize(100, 100, 100, 100);
        turn.setStartTime(0);
        Transformation t = new Transformation();
        turn.getTransformation(turn.getDuration(), t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        assertEquals(-90.6, Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X])), 0.01);
    }
}
