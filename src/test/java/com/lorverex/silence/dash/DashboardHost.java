package com.lorverex.silence.dash;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The dashboard tab, as the app's main screen holds it, for the media tests. */
public class DashboardHost {
    private static ActivityController<AppCompatActivity> last;

    public static AppCompatActivity open() {
        last = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = last.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DashboardFragment()).commitNow();
        return host;
    }

    /** Brings the last opened host back to the front, as after a screen that the dashboard started. */
    public static AppCompatActivity back() {
        return last.pause().stop().restart().start().resume().get();
    }

    /** Clicks a dashboard button and returns the intent it starts. */
    public static Intent click(int buttonId) {
        AppCompatActivity host = open();
        host.findViewById(buttonId).performClick();
        return shadowOf(host).getNextStartedActivity();
    }
}
