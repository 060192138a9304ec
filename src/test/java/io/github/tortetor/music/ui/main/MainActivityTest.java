/*
 * Runs the music screen end to end against the LocalFiles HTTP server. A song and its lyric put
 * under the qingyin folder appear as the first row; switching category buttons replaces and
 * restores the list; tapping the row's action downloads both files into appsilence/music/qingyin,
 * disables that action and posts PlayListUpdatedEvent. setUp starts the server, drops
 * OnLineSongFactory's singleton by reflection so the catalog is rebuilt for each test, and stores
 * storePermission true in the userInfo preferences.
 */
package io.github.tortetor.music.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorverex.silence.R;
import com.lorverex.silence.dash.DashboardHost;

import io.github.tortetor.music.RxBus;
import io.github.tortetor.music.event.PlayListUpdatedEvent;
import io.github.tortetor.music.ui.local.folder.OnLineSongFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.LocalFiles;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        LocalFiles.start();
        // The catalog is a singleton that snapshots local songs: build it afresh.
        Field f = OnLineSongFactory.class.getDeclaredField("onLineFactory");
        f.setAccessible(true);
        // Setting the static field to null forces a new factory, which reads local songs afresh.
        f.set(null, null);
        // commit() writes synchronously, so the flag is stored before the activity starts.
        app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putBoolean("storePermission", true).commit();
    }

    private static View row(RecyclerView list, int position) throws Exception {
        // Rows appear only after the catalog loads, so this polls while idling the main looper,
        // giving up after 10 s.
        LocalFiles.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.text_view_name)).getText().toString();
    }

    @Test
    public void switchesCategoriesAndDownloadsASong() throws Exception {
        String song = "Bandari-The-Sounds-Of-Silence";
        // 30000 zero bytes; the length check after the download proves the whole body arrived.
        LocalFiles.put("/copyking/music/qingyin/" + song + ".mp3", new byte[30000]);
        LocalFiles.put("/copyking/music/qingyin/" + song + ".lrc", "[00:00.00]Bandari");
        List<Object> events = new ArrayList<>();
        RxBus.getInstance().toObservable().subscribe(events::add);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                DashboardHost.click(R.id.btn_music)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(song, name(row(list, 0)));

        activity.findViewById(R.id.radio_button_sq).performClick();
        // The row() inside the condition waits on its own, so each check sees a bound row.
        LocalFiles.await(() -> !song.equals(name(row(list, 0))));
        activity.findViewById(R.id.radio_button_qy).performClick();
        LocalFiles.await(() -> song.equals(name(row(list, 0))));

        row(list, 0).findViewById(R.id.layout_action).performClick();
        File dir = new File(Environment.getExternalStorageDirectory(), "appsilence/music/qingyin");
        // Downloads write a .part file and rename it only when complete, so 30000 bytes under the
        // final name means the mp3 is finished.
        LocalFiles.await(() -> new File(dir, song + ".mp3").length() == 30000 && new File(dir, song + ".lrc").exists());
        LocalFiles.await(() -> !row(list, 0).findViewById(R.id.layout_action).isClickable());
        assertTrue(events.stream().anyMatch(e -> e instanceof PlayListUpdatedEvent));
        // Only the downloaded row loses its action; the next row stays clickable.
        assertTrue(row(list, 1).findViewById(R.id.layout_action).isClickable());
    }
}
