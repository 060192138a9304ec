/*
 * Drives HypnosisActivity, opened from the dashboard's hypnosis button. Sound files are served by
 * LocalFiles, and ShadowMediaPlayer durations are registered against each file's storage path. The
 * tests cover downloading and playing a sound under a countdown, pausing and completing it, and
 * handing the loop to the second player near the end. They also cover switching sounds or showing
 * a video while playing, releasing everything when the activity is destroyed, and choosing a sound
 * the player cannot open. setUp records the storage permission flag before any activity is built,
 * so every screen starts as if storage were already allowed.
 */
package com.lorverex.silence.hypnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorverex.silence.R;
import com.lorverex.silence.dash.DashboardHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.LocalFiles;

@RunWith(RobolectricTestRunner.class)
public class HypnosisActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // LocalFiles is started before each test so that the downloads the activity requests find
        // the files registered with LocalFiles.put.
        LocalFiles.start();
        // Written by the start when the storage permission is granted.
        app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putBoolean("storePermission", true).commit();
    }

    /**
     * Builds the storage path where a sound lands. The same path is used to pre-write files and to
     * register media info, so ShadowMediaPlayer matches it to the data source the activity sets.
     */
    private static File stored(String name) {
        return new File(Environment.getExternalStorageDirectory(), "appsilence/music/hypnosis/" + name);
    }

    /**
     * Opens the sound list from the music button and clicks the given index in the newest alert
     * dialog. In these tests 0 is 听雨, 1 is 钵音 and 2 is 碰铃.
     */
    private static void pick(HypnosisActivity activity, int item) {
        activity.findViewById(R.id.btn_music).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    /**
     * Sets the countdown length through the dialog opened by tapping the time display. The minutes
     * are typed and confirmed with ok; for example, "1" shows 00:01:00.
     */
    private void setMinutes(HypnosisActivity activity, String minutes) {
        activity.findViewById(R.id.tv_time_display).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(minutes);
        dialog.findViewById(R.id.ok).performClick();
    }

    @Test
    public void downloadsASoundPlaysPausesAndCompletes() throws Exception {
        // Forty thousand zero bytes are only the download's content; the sound's length comes from
        // the MediaInfo registered for the stored path.
        LocalFiles.put("/copyking/music/hypnosis/听雨.mp3", new byte[40000]);
        File song = new File(Environment.getExternalStorageDirectory(), "appsilence/music/hypnosis/听雨.mp3");
        // The device's decoder: a one-minute sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        HypnosisActivity activity = Robolectric.buildActivity(HypnosisActivity.class,
                DashboardHost.click(R.id.btn_hypnosis)).setup().get();
        TextView time = activity.findViewById(R.id.tv_time_display);
        setMinutes(activity, "1");
        assertEquals("00:01:00", time.getText().toString());

        activity.findViewById(R.id.btn_music).performClick();
        android.app.AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // While the file is not yet on the device, the list entry shows the name joined with a
        // download label.
        assertEquals("听雨   下载", choice.getListView().getAdapter().getItem(0).toString());
        shadowOf(choice).clickOnItem(0);
        // The wait spans the download, the creation of the first player and its start. The
        // progress circle is hidden by then.
        LocalFiles.await(() -> song.exists() && activity.mediaPlayerOne != null && activity.mediaPlayerOne.isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.circleProgress).getVisibility());
        assertEquals("听雨", ((TextView) activity.findViewById(R.id.tv_song_name)).getText().toString());
        // The countdown runs while the sound plays.
        LocalFiles.await(() -> !"00:01:00".equals(time.getText().toString()));
        // The countdown started at 00:01:00, so after its first ticks the seconds read in the
        // fifties.
        assertTrue(time.getText().toString().startsWith("00:00:5"));

        // Pausing stops the player and shows rl_bar. After sleeping 1.5 s and running the main
        // looper, the countdown must still read the paused value.
        activity.findViewById(R.id.button_play_toggle).performClick();
        assertFalse(activity.mediaPlayerOne.isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_bar).getVisibility());
        String paused = time.getText().toString();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(paused, time.getText().toString());

        // With zero minutes set while paused, resuming lets the countdown run out at once, which
        // stops the sound and shows the completion dialog.
        setMinutes(activity, "0");
        activity.findViewById(R.id.button_play_toggle).performClick();
        assertTrue(activity.mediaPlayerOne.isPlaying());
        // The completion dialog is the support-library AlertDialog, so the wait checks its type as
        // well as whether it is showing.
        LocalFiles.await(() -> ShadowAlertDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && ShadowAlertDialog.getLatestDialog().isShowing());
        android.support.v7.app.AlertDialog done = (android.support.v7.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("完成播放", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.mediaPlayerOne.isPlaying());
        // Only the button closes it, which restarts the countdown.
        done.onBackPressed();
        assertTrue(done.isShowing());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the button, the display shows the zero length set earlier.
        assertEquals("00:00:00", time.getText().toString());
    }

    @Test
    public void switchesSoundsAndVideoWhilePlayingAndReleasesAllOnLeaving() throws Exception {
        // 听雨 is written straight into storage, so it needs no download; 钵音, its video and 碰铃 are
        // fetched from LocalFiles.
        File rain = stored("听雨.mp3");
        rain.getParentFile().mkdirs();
        Files.write(rain.toPath(), new byte[40000]);
        LocalFiles.put("/copyking/music/hypnosis/钵音.mp3", new byte[40000]);
        LocalFiles.put("/copyking/music/hypnosis/钵音.mp4", new byte[40000]);
        LocalFiles.put("/copyking/music/hypnosis/碰铃.mp3", new byte[40000]);
        // Each sound gets a 60000 ms duration at its stored path, so either player can prepare it.
        for (String song : new String[] {"听雨", "钵音", "碰铃"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stored(song + ".mp3").getPath()),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        ActivityController<HypnosisActivity> controller = Robolectric.buildActivity(HypnosisActivity.class,
                DashboardHost.click(R.id.btn_hypnosis)).setup();
        HypnosisActivity activity = controller.get();
        TextView name = activity.findViewById(R.id.tv_song_name);
        // The play toggle alone starts the first player; no sound has been picked yet.
        activity.findViewById(R.id.button_play_toggle).performClick();
        LocalFiles.await(() -> activity.mediaPlayerOne.isPlaying());
        // Near the end the second player takes over the loop.
        activity.mediaPlayerOne.seekTo(57000);
        // Seeking to 57000 of 60000 ms and advancing the looper 4 s carries play past the end, by
        // which point the second player is playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(activity.mediaPlayerTwo.isPlaying());

        // Picking the sound again starts it afresh: the earlier players are released, and pause
        // stops the one heard.
        MediaPlayer second = activity.mediaPlayerTwo;
        pick(activity, 0);
        LocalFiles.await(() -> activity.mediaPlayerOne.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
        activity.findViewById(R.id.button_play_toggle).performClick();
        assertFalse(activity.mediaPlayerOne.isPlaying());

        // A sound downloaded while another plays is the one then heard, and the other falls silent.
        activity.findViewById(R.id.button_play_toggle).performClick();
        // The player heard before the pick is kept so its release can be checked once 钵音 takes
        // over.
        MediaPlayer rainPlayer = activity.mediaPlayerOne;
        pick(activity, 1);
        LocalFiles.await(() -> "钵音".equals(name.getText().toString()) && activity.mediaPlayerOne.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(rainPlayer).getState());

        // A downloaded video is shown, and the sound pauses.
        MediaPlayer bowlPlayer = activity.mediaPlayerOne;
        // tv_play_video shows videoView once the mp4 is in place. mediaPlayerOne stays the same
        // object, only paused.
        activity.findViewById(R.id.tv_play_video).performClick();
        LocalFiles.await(() -> activity.findViewById(R.id.videoView).getVisibility() == View.VISIBLE);
        assertSame(bowlPlayer, activity.mediaPlayerOne);
        assertFalse(bowlPlayer.isPlaying());

        // Leaving while paused and while a sound downloads releases the players and stops the
        // watcher, and the finished download builds none.
        MediaPlayer bowlSecond = activity.mediaPlayerTwo;
        // pick(2) starts the 碰铃 download, then the activity is paused, stopped and destroyed
        // before that download ends.
        pick(activity, 2);
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(bowlPlayer).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(bowlSecond).getState());
        // timerSleep is checked through its shadow: after destroy it has not started.
        assertFalse(shadowOf(activity.timerSleep).hasStarted());
        // Waiting for the file, then sleeping briefly and idling the main looper, lets the
        // download's completion run after destroy; mediaPlayerOne stays null.
        LocalFiles.await(() -> stored("碰铃.mp3").exists());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.mediaPlayerOne);
    }

    @Test
    public void aSoundTheDeviceCannotReadIsChosenWithoutACrash() throws Exception {
        File bells = stored("碰铃.mp3");
        bells.getParentFile().mkdirs();
        Files.write(bells.toPath(), new byte[40000]);
        // setDataSource for this path throws the registered IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(bells.getPath()), new IOException("unsupported format"));
        // The device's player: a call in the wrong state throws, as on Android.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        HypnosisActivity activity = Robolectric.buildActivity(HypnosisActivity.class,
                DashboardHost.click(R.id.btn_hypnosis)).setup().get();
        // The chosen name is still shown; the test passes only if nothing thrown by the players
        // escapes.
        pick(activity, 2);
        assertEquals("碰铃", ((TextView) activity.findViewById(R.id.tv_song_name)).getText().toString());
    }
}
