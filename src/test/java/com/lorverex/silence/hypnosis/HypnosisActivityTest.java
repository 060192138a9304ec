package com.lorverex.silence.hypnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import stubserver.LocalFiles;

@RunWith(RobolectricTestRunner.class)
public class HypnosisActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        LocalFiles.start();
        // Written by the start when the storage permission is granted.
        app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putBoolean("storePermission", true).commit();
    }

    private void setMinutes(HypnosisActivity activity, String minutes) {
        activity.findViewById(R.id.tv_time_display).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(minutes);
        dialog.findViewById(R.id.ok).performClick();
    }

    @Test
    public void downloadsASoundPlaysPausesAndCompletes() throws Exception {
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
        assertEquals("听雨   下载", choice.getListView().getAdapter().getItem(0).toString());
        shadowOf(choice).clickOnItem(0);
        LocalFiles.await(() -> song.exists() && activity.mediaPlayerOne != null && activity.mediaPlayerOne.isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.circleProgress).getVisibility());
        assertEquals("听雨", ((TextView) activity.findViewById(R.id.tv_song_name)).getText().toString());
        // The countdown runs while the sound plays.
        LocalFiles.await(() -> !"00:01:00".equals(time.getText().toString()));
        assertTrue(time.getText().toString().startsWith("00:00:5"));

        activity.findViewById(R.id.button_play_toggle).performClick();
        assertFalse(activity.mediaPlayerOne.isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_bar).getVisibility());
        String paused = time.getText().toString();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(paused, time.getText().toString());

        setMinutes(activity, "0");
        activity.findViewById(R.id.button_play_toggle).performClick();
        assertTrue(activity.mediaPlayerOne.isPlaying());
        LocalFiles.await(() -> ShadowAlertDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && ShadowAlertDialog.getLatestDialog().isShowing());
        android.support.v7.app.AlertDialog done = (android.support.v7.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("完成播放", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.mediaPlayerOne.isPlaying());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("00:00:00", time.getText().toString());
    }
}
