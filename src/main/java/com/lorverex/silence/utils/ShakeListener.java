/*
 * Detects a shake by comparing each accelerometer reading with the previous one and notifies the
 * one callback set on it. Listening starts in the constructor, and stop and start pause and resume
 * it.
 */
package com.lorverex.silence.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer from construction and calls onShake() when the acceleration changes
 * by more than SHAKE_THRESHOLD (m/s²) between two readings.
 */
public class ShakeListener implements SensorEventListener {
    public static final float SHAKE_THRESHOLD = 15f;

    public interface OnShakeListener {
        void onShake();
    }

    private final SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    /**
     * The previous reading, or null when there is none to compare with: after start and after each
     * reported shake.
     */
    private float[] last;

    public ShakeListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        start();
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    public void start() {
        // Forgetting the old reading stops a value from before a stop being compared with the
        // first new one.
        last = null;
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] v = event.values;
        if (last != null) {
            float dx = v[0] - last[0], dy = v[1] - last[1], dz = v[2] - last[2];
            // For example, from (0, 0, 9.8) to (12, 0, 0) the change is √(144 + 96.04) ≈ 15.5,
            // which is above 15. With no listener set, the reading is only stored.
            if (Math.sqrt(dx * dx + dy * dy + dz * dz) > SHAKE_THRESHOLD && onShakeListener != null) {
                // Reset so that the next reading becomes a new baseline and the same jolt is not
                // reported twice in a row.
                last = null;
                onShakeListener.onShake();
                return;
            }
        }
        last = new float[]{v[0], v[1], v[2]};
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
