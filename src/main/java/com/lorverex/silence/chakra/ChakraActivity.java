/*
 * Runs one timed session at a time and keeps a total for each day. start records the
 * elapsed-realtime start and runs a CountDownTimer over timesMax. stop adds the measured seconds
 * to the stored sum; it is reached from the button, from the timer's finish and from onDestroy.
 * timer is non-null only while a session runs, and that gates the button, the time dialog and stop
 * itself.
 */
package com.lorverex.silence.chakra;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorverex.silence.R;

import java.text.DecimalFormat;
import java.util.Date;

/**
 * Meditation timer. The user sets the minutes, starts and stops; the seconds spent are added to
 * today's sum in prefs "chakra" (chakraSecondSum, todayDays), which the dashboard shows.
 */
public class ChakraActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tv_time_display;
    TextView tv_today;
    Button btn_start;

    /**
     * Session length in seconds; the dialog sets it in whole minutes.
     */
    int timesMax = 15 * 60;
    CountDownTimer timer;
    long startMs;
    /**
     * Pads minutes and seconds to two digits, so 905 seconds shows as 15:05.
     */
    DecimalFormat df = new DecimalFormat("00");
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chakra);
        sp = getSharedPreferences("chakra", Context.MODE_PRIVATE);
        tv_time_display = findViewById(R.id.tv_time_display);
        tv_today = findViewById(R.id.tv_today);
        btn_start = findViewById(R.id.btn_start);
        findViewById(R.id.back).setOnClickListener(this);
        tv_time_display.setOnClickListener(this);
        btn_start.setOnClickListener(this);
        displayTime(timesMax);
        displayToday();
    }

    /** Day number in UTC+8, as the dashboard computes it. */
    static long today() {
        // Whole hours since the epoch, shifted by 8 hours, then whole days. Example:
        // 1,700,000,000,000 ms is 472,222 hours; plus 8 gives 472,230, and dividing by 24 gives
        // day 19,676.
        return (new Date().getTime() / 3600000 + 8) / 24;
    }

    /** Today's seconds so far; a sum stored on another day counts as 0. */
    int todaySeconds() {
        return sp.getLong("todayDays", 0) == today() ? sp.getInt("chakraSecondSum", 0) : 0;
    }

    void displayToday() {
        tv_today.setText("今日静静:" + todaySeconds() / 60 + "分钟");
    }

    void displayTime(int time) {
        tv_time_display.setText(df.format(time / 60) + ":" + df.format(time % 60));
    }

    void start() {
        startMs = SystemClock.elapsedRealtime();
        btn_start.setText("停止");
        // Ticks once a second; onFinish fires after timesMax seconds unless cancel comes first.
        timer = new CountDownTimer(timesMax * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the display starts at the full length: 899,400 ms left gives 900
                // seconds, shown as 15:00.
                displayTime((int) ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                displayTime(0);
                // timer is still set at this point, so stop records the whole session.
                stop();
                Toast.makeText(ChakraActivity.this, "本次静修完成", Toast.LENGTH_SHORT).show();
            }
        };
        timer.start();
    }

    /** Ends a running session and adds its seconds to today's sum. */
    void stop() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        timer = null;
        // elapsedRealtime is not moved by wall-clock changes; partial seconds are dropped.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startMs) / 1000);
        // todaySeconds reads the stored values, not this editor, so a sum from an earlier day is
        // dropped before the new seconds are added; a session that crosses midnight counts
        // entirely toward the new day.
        sp.edit().putLong("todayDays", today())
                .putInt("chakraSecondSum", todaySeconds() + seconds)
                .commit();
        btn_start.setText("开始");
        displayTime(timesMax);
        displayToday();
    }

    void setTimeDialog() {
        final Dialog dialog = new Dialog(this, R.style.copykingDialogTheme);
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_chakra_time, null);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        final EditText editText = layout.findViewById(R.id.edit_text);
        editText.setText("" + timesMax / 60);
        layout.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The number typed is taken as minutes.
                    timesMax = Integer.parseInt(editText.getText().toString()) * 60;
                    displayTime(timesMax);
                } catch (NumberFormatException e) {
                    // 输入不是有效的分钟数时保持原设定
                }
                dialog.cancel();
            }
        });
        layout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_time_display:
                // The time is set between sessions only.
                if (timer == null) {
                    setTimeDialog();
                }
                break;
            case R.id.btn_start:
                if (timer == null) {
                    start();
                } else {
                    stop();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen ends the session; its time counts.
        stop();
        super.onDestroy();
    }
}
