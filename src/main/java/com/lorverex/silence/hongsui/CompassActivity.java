/*
 * Shows a compass: a sensor listener stores the latest heading and prints it, while a Runnable on
 * the main-thread Handler re-posts itself every 20 ms and rotates the dial image toward that
 * heading. onResume registers the listener and starts the loop. onPause unregisters it and stops
 * the loop through both mStopDrawing and removeCallbacks, so the two methods must stay paired.
 */
package com.lorverex.silence.hongsui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorverex.silence.R;

public class CompassActivity extends AppCompatActivity implements View.OnClickListener {
    Context mContext;
    ImageView iv_compass;
    TextView tv_degree;
    private SensorManager manager;
    /**
     * A single listener instance, so the object passed to registerListener in onResume is the same
     * one unregisterListener removes in onPause.
     */
    private SensorListener listener = new SensorListener();
    protected final Handler mHandler = new Handler();
    /**
     * Gate checked by the updater; while true the Runnable neither animates nor re-posts itself.
     */
    boolean mStopDrawing = true;
    /**
     * Dial angle the last animation ended at, used as the start of the next one so that rotations
     * chain without jumps.
     */
    private float predegree = 0;
    private float degree = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_compass);
        mContext = this;
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(this);
        tv_degree = findViewById(R.id.tv_degree);
        iv_compass = findViewById(R.id.iv_compass);
        // Keeps the display on while the dial is shown.
        iv_compass.setKeepScreenOn(true);
        manager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    private final class SensorListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent e) {
            // For the orientation sensor values[0] is the heading in degrees; it is only stored
            // here and is drawn by mCompassViewUpdater on its next tick.
            degree = e.values[0];
            // The cast truncates, so 123.8 shows as 123°.
            tv_degree.setText((int)degree + "°");
        }

        @Override
        public void onAccuracyChanged(Sensor s, int accuracy) {
        }
    }

    @Override
    protected void onResume() {
        this.mStopDrawing = true;
        Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        manager.registerListener(listener, sensor,
                SensorManager.SENSOR_DELAY_GAME);
        super.onResume();
        this.mStopDrawing = false;
        // The first tick comes after 20 ms, and each tick then schedules the next.
        mHandler.postDelayed(mCompassViewUpdater, 20);
    }

    @Override
    protected void onPause() {
        manager.unregisterListener(listener);
        // onResume starts the loop again.
        this.mStopDrawing = true;
        mHandler.removeCallbacks(mCompassViewUpdater);
        super.onPause();
    }

    protected Runnable mCompassViewUpdater = new Runnable() {
        @Override
        public void run() {
            if (!mStopDrawing) {
                // The dial turns opposite to the heading, so a heading of 90 gives a target of
                // 270; no animation starts while the target is unchanged.
                if(predegree != 360-degree){
                    RotateAnimation ra = new RotateAnimation(
                            predegree,
                            360-degree,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    ra.setDuration(200);
                    // The dial stays at the target when the animation ends.
                    ra.setFillAfter(true);
                    iv_compass.startAnimation(ra);
                    predegree = 360-degree;
                }
                // Re-posts only while drawing is enabled; onPause clears pending posts and also
                // sets the flag, so a tick that is already running schedules no further one.
                mHandler.postDelayed(mCompassViewUpdater, 20);
            }
        }
    };
}
