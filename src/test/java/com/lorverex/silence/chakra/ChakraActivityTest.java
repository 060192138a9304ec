/*
 * Checks that the meditation timer adds each session's elapsed seconds to a per-day total in the
 * "chakra" preferences and drops a total stored under an earlier day. It also checks that the
 * timer screen and the dashboard that launched it both show that total in whole minutes. The test
 * seeds the preferences, opens the screen from a real dashboard click and sets a one-minute timer.
 * It then runs the timer once for 30 s and once to its end, advancing Robolectric's paused main
 * looper.
 */
package com.lorverex.silence.chakra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lorverex.silence.R;
import com.lorverex.silence.dash.DashboardHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ChakraActivityTest {

    @Test
    public void meditationSecondsAddUpForTodayOnly() {
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("chakra", Context.MODE_PRIVATE);
        // The day number is hours since the epoch, shifted by eight and divided by 24, so a new
        // day starts at 16:00 UTC.
        long today = (new Date().getTime() / 3600000 + 8) / 24;
        // Yesterday's sum does not count today.
        sp.edit().putLong("todayDays", today - 1).putInt("chakraSecondSum", 600).commit();
        ChakraActivity activity = Robolectric.buildActivity(ChakraActivity.class,
                DashboardHost.click(R.id.btn_chakra)).setup().get();
        TextView todayText = activity.findViewById(R.id.tv_today);
        TextView time = activity.findViewById(R.id.tv_time_display);
        assertEquals("今日静静:0分钟", todayText.getText().toString());

        time.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("1");
        dialog.findViewById(R.id.ok).performClick();
        assertEquals("01:00", time.getText().toString());

        // Stopped after 30 s.
        activity.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        activity.findViewById(R.id.btn_start).performClick();
        // The sum is 30 and not 630: the 600 stored under yesterday's day number is replaced, and
        // the stored day moves to today.
        assertEquals(30, sp.getInt("chakraSecondSum", 0));
        assertEquals(today, sp.getLong("todayDays", 0));

        // Run to its end: one more minute.
        activity.findViewById(R.id.btn_start).performClick();
        // The second run adds a full 60 s (30 + 60 = 90), so starting again counts the whole
        // minute, not the 30 s left; idling one second past the minute reaches the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("本次静修完成", ShadowToast.getTextOfLatestToast());
        assertEquals(90, sp.getInt("chakraSecondSum", 0));
        // 90 s shows as 1 minute, so the minute count is rounded down.
        assertEquals("今日静静:1分钟", todayText.getText().toString());
        assertEquals("开始", ((TextView) activity.findViewById(R.id.btn_start)).getText().toString());
        activity.finish();
        // Back on the dashboard that started it: the total is up to date.
        assertEquals("今日静静:1分钟", ((TextView) DashboardHost.back().findViewById(R.id.tv_jingsiu_sum)).getText().toString());
    }
}
