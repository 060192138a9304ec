/*
 * Robolectric tests of the book shelf, the online store and page-by-page copying, using files
 * registered with LocalFiles and files on shadowed external storage under appsilence/book. One
 * test downloads a book onto an empty shelf and opens it in the reader; one checks a shelved book
 * reads as downloaded and an unserved one ends in error; one copies a four-page book, checks
 * counts and level, deletes it by long press and checks the closed shelf ignores bus events; one
 * checks the daily count resets on a new day.
 */
package com.lorverex.silence.bookstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bifan.txtreaderlib.ui.HwTxtPlayActivity;
import com.lorverex.silence.R;
import com.lorverex.silence.bookcopy.BookCopyActivity;
import com.lorverex.silence.bookonline.BookOnlineActivity;
import com.lorverex.silence.bookonline.BookOnlineAdapter;
import com.lorverex.silence.bookonline.OnLineFactory;
import com.lorverex.silence.dash.DashboardHost;
import com.lorverex.silence.event.AppComEvent;
import com.lorverex.silence.model.Book;

import io.github.tortetor.music.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;

import stubserver.LocalFiles;

@RunWith(RobolectricTestRunner.class)
public class BooksTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File books;

    @Before
    public void setUp() throws Exception {
        // Runs before each test; the tests register the files they need with LocalFiles.put.
        LocalFiles.start();
        // The catalog is a singleton that snapshots the shelf: build it afresh for each test.
        Field f = OnLineFactory.class.getDeclaredField("onLineFactory");
        f.setAccessible(true);
        // The first null is the receiver, as the field is static; the second clears it.
        f.set(null, null);
        // Shelf folder whose category subfolders, such as jingshu and guji, hold the book files.
        books = new File(Environment.getExternalStorageDirectory(), "appsilence/book");
        // Marks the shadowed external storage as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private View row(RecyclerView list, int position) throws Exception {
        // A row has a holder only once the RecyclerView has laid it out, so this waits on
        // LocalFiles.await until one exists for the position.
        LocalFiles.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void place(String path, String text) throws Exception {
        File file = new File(books, path);
        // Creates the category folder first; the text is written as UTF-8, three bytes per Chinese
        // character.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "xxhdpi")
    public void downloadsABookOntoTheShelfAndReadsIt() throws Exception {
        // Two files of one book, the _w and _r forms; the store lists them as a single row named
        // 心经, as the assertion below shows.
        LocalFiles.put("/copyking/book/jingshu/心经_w.txt", "观自在菩萨");
        LocalFiles.put("/copyking/book/jingshu/心经_r.txt", "观自在菩萨，行深般若波罗蜜多时");
        // The store opens with the intent DashboardHost builds for the dashboard's read button.
        BookStoreActivity store = Robolectric.buildActivity(BookStoreActivity.class,
                DashboardHost.click(R.id.btn_read)).setup().get();
        // Each category label keeps to one line on a 960 px wide screen.
        RadioGroup categories = store.findViewById(R.id.radioGroup1);
        for (int i = 0; i < categories.getChildCount(); i++) {
            // getLineCount counts the label's lines after layout, so a wrapped label would give 2
            // or more.
            assertEquals(1, ((TextView) categories.getChildAt(i)).getLineCount());
        }
        // An empty shelf offers the online store.
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the offer starts BookOnlineActivity; the next line builds it from that started
        // intent.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BookOnlineActivity online = Robolectric.buildActivity(BookOnlineActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        RecyclerView list = online.findViewById(R.id.recycler_view);
        View row = row(list, 0);
        assertEquals("心经", ((TextView) row.findViewById(R.id.text_view_name)).getText().toString());
        // Tapping the row's action starts the download of both files.
        row.findViewById(R.id.layout_action).performClick();

        File w = new File(books, "jingshu/心经_w.txt");
        File r = new File(books, "jingshu/心经_r.txt");
        BookOnlineAdapter onlineAdapter = (BookOnlineAdapter) list.getAdapter();
        // Waits until both files are on storage and the adapter marks item 0 as local.
        LocalFiles.await(() -> w.exists() && r.exists() && onlineAdapter.getItem(0).isHasLocal());
        LocalFiles.await(() -> !row(list, 0).findViewById(R.id.layout_action).isClickable());

        // The finished download reloads the shelf, which then holds the add tile and the book.
        RecyclerView shelf = store.findViewById(R.id.recycler_view);
        // Two items: position 0 is the add tile and position 1 the book, so the pair of files
        // yields one book.
        LocalFiles.await(() -> shelf.getAdapter().getItemCount() == 2);
        // Tapping the book's tile starts the reader.
        row(shelf, 1).findViewById(R.id.layout_item).performClick();
        Intent read = shadowOf(store).getNextStartedActivity();
        // The reader is given the _r file, not the _w one.
        assertEquals(r.getAbsolutePath(), read.getStringExtra("FilePath"));
        HwTxtPlayActivity reader = Robolectric.buildActivity(HwTxtPlayActivity.class, read).setup().get();
        assertEquals("心经", reader.getTitle().toString());
        // The title is the name without the suffix, and the page shows text that only the _r file
        // holds.
        assertTrue(allText(reader.getWindow().getDecorView()).contains("行深般若波罗蜜多时"));
    }

    /**
     * Depth-first text of a view tree: a TextView gives its text, a group joins its children's
     * texts with a newline after each, and any other view gives an empty string.
     */
    private static String allText(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                sb.append(allText(((android.view.ViewGroup) v).getChildAt(i))).append('\n');
            }
        }
        return sb.toString();
    }

    @Test
    public void aShelvedBookShowsDownloadedAndOneTheServerLacksEndsInError() throws Exception {
        // Only the _w file of 三字经 is on the shelf; no test puts 道德经 on LocalFiles, so its download
        // fails.
        place("guji/三字经_w.txt", "人之初");
        // The shelf's tab index 2 (古籍) opens the store's guji tab.
        Intent intent = new Intent(app, BookOnlineActivity.class).putExtra("class", 2);
        BookOnlineActivity online = Robolectric.buildActivity(BookOnlineActivity.class, intent).setup().get();
        // Extra class 2 checks radio_button_ss.
        assertEquals(R.id.radio_button_ss, ((RadioGroup) online.findViewById(R.id.radioGroup1)).getCheckedRadioButtonId());
        RecyclerView list = online.findViewById(R.id.recycler_view);
        // Row 0 is the shelved book: its action takes no clicks, as for a downloaded book.
        assertFalse(row(list, 0).findViewById(R.id.layout_action).isClickable());

        row(list, 1).findViewById(R.id.layout_action).performClick();
        // The row's status text turns to 出错 once the download fails.
        LocalFiles.await(() -> "出错".equals(((TextView) row(list, 1).findViewById(R.id.text_view_download)).getText().toString()));
        // The toast names the file and the HTTP status.
        assertTrue(ShadowToast.showedToast("道德经_w.txt 下载出错:HTTP 404 Not Found"));
        // No file is left behind by the failed download.
        assertFalse(new File(books, "guji/道德经_w.txt").exists());
    }

    @Test
    public void copiesABookPageByPageThenDeletesIt() throws Exception {
        // 416 characters (1248 bytes, more than one read buffer): exactly four pages of 104.
        StringBuilder text = new StringBuilder();
        // The phrase is 25 characters: 17 appends reach 425, and setLength cuts to 416.
        while (text.length() < 416) {
            text.append("观自在菩萨行深般若波罗蜜多时照见五蕴皆空度一切苦厄");
        }
        text.setLength(416);
        place("jingshu/心经_w.txt", text.toString());
        place("jingshu/心经_r.txt", text.toString());
        SharedPreferences sp = app.getSharedPreferences("bookCopy", Context.MODE_PRIVATE);
        // siusin starts at 2; completing the book raises it to 3, as the dialog and preferences
        // show below.
        sp.edit().putInt("siusin", 2).commit();
        ActivityController<BookStoreActivity> storeController = Robolectric.buildActivity(BookStoreActivity.class,
                DashboardHost.click(R.id.btn_copy)).setup();
        BookStoreActivity store = storeController.get();
        RecyclerView shelf = store.findViewById(R.id.recycler_view);
        // Position 1 is the book after the add tile; opened from the copy button, its tile starts
        // BookCopyActivity instead of the reader.
        row(shelf, 1).findViewById(R.id.layout_item).performClick();
        Intent copyIntent = shadowOf(store).getNextStartedActivity();
        assertEquals(BookCopyActivity.class.getName(), copyIntent.getComponent().getClassName());
        BookCopyActivity copy = Robolectric.buildActivity(BookCopyActivity.class, copyIntent).setup().get();
        TextView page = copy.findViewById(R.id.tv_page_state);
        // 416 characters at 104 per page give 4 pages, starting on page 1.
        assertEquals("1/4", page.getText().toString());
        int[] radios = {R.id.radio_button_0, R.id.radio_button_1, R.id.radio_button_2, R.id.radio_button_3};
        // For each character the first radio button with text must hold exactly that character,
        // and clicking it counts it; at n = 104 the first page is done and the state reads 2/4.
        for (int n = 0; n < 416; n++) {
            if (n == 104) {
                assertEquals("2/4", page.getText().toString());
            }
            for (int id : radios) {
                RadioButton rb = copy.findViewById(id);
                if (rb.getText().length() > 0) {
                    assertEquals(text.substring(n, n + 1), rb.getText().toString());
                    rb.performClick();
                    break;
                }
            }
        }
        // After all 416 clicks the session count reads 416 and siusin has gone from 2 to 3.
        assertEquals("本次抄经：416字", ((TextView) copy.findViewById(R.id.tv_this_time)).getText().toString());
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("当前修行值:3", ((TextView) done.findViewById(R.id.tv_cur_siusin)).getText().toString());
        assertEquals(3, sp.getInt("siusin", 0));
        // Leaving stores today's total and the day number.
        copy.onBackPressed();
        assertEquals(416, sp.getInt("todayTotal", 0));
        // Day number: ms / 3,600,000 gives whole hours, +8 shifts them and /24 gives days, so the
        // day turns at 16:00 UTC; for 480,000 hours, (480,000 + 8) / 24 = 20,000.
        assertEquals((new Date().getTime() / 3600000 + 8) / 24, sp.getLong("todayDays", 0));
        // Back on the dashboard that started the shelf.
        View dashboard = DashboardHost.back().getWindow().getDecorView();
        // The dashboard shows today's 416 characters and level 3.
        assertEquals("今日抄书:416字", ((TextView) dashboard.findViewById(R.id.tv_copyking_sum)).getText().toString());
        assertEquals("LV 3", ((TextView) dashboard.findViewById(R.id.tv_lv)).getText().toString());

        // A long press opens the menu and not the book as well.
        View tile = row(shelf, 1).findViewById(R.id.layout_item);
        // Both events share down as their down time, as one gesture must.
        long down = SystemClock.uptimeMillis();
        tile.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Holding past the long-press timeout plus 100 ms lets the long-press callback fire before
        // the up event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        tile.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // No activity started: the up after the long press did not also count as a tap.
        assertNull(shadowOf(store).getNextStartedActivity());
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's listener directly with the delete item, as a tap on it would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_item_delete));
        assertFalse(new File(books, "jingshu/心经_w.txt").exists());
        assertFalse(new File(books, "jingshu/心经_r.txt").exists());
        // Only the add tile is left once both files of the book are gone.
        assertEquals(1, shelf.getAdapter().getItemCount());

        // Once closed, the shelf no longer follows finished downloads.
        storeController.pause().stop().destroy();
        // The book file is back on storage, so a shelf still reloading on dlbookfinish would count
        // 2.
        place("jingshu/心经_w.txt", text.toString());
        RxBus.getInstance().post(new AppComEvent<String>("dlbookfinish", null));
        shadowOf(Looper.getMainLooper()).idle();
        // Still 1: the destroyed shelf no longer follows the bus.
        assertEquals(1, shelf.getAdapter().getItemCount());
    }

    @Test
    public void aNewDayStartsTodaysCopyCountAtZero() throws Exception {
        place("jingshu/心经_w.txt", "观自在菩萨");
        SharedPreferences sp = app.getSharedPreferences("bookCopy", Context.MODE_PRIVATE);
        // todayDays is set to yesterday with 50 characters, so opening the copy page must start
        // today at 0.
        long today = (new Date().getTime() / 3600000 + 8) / 24;
        sp.edit().putLong("todayDays", today - 1).putInt("todayTotal", 50).commit();
        // The copy page gets the book directly in its intent, without going through the shelf.
        Book book = new Book();
        book.setDisplayName("心经");
        book.setPath(new File(books, "jingshu/心经_w.txt").getPath());
        Intent intent = new Intent(app, BookCopyActivity.class).putExtra("book", book);
        BookCopyActivity copy = Robolectric.buildActivity(BookCopyActivity.class, intent).setup().get();
        assertEquals("今日抄经：0字", ((TextView) copy.findViewById(R.id.tv_today)).getText().toString());
        // Leaving without copying: the dashboard must not show yesterday's count as today's.
        copy.onBackPressed();
        // Backing out with no copying still moves todayDays to today and writes 0, so yesterday's
        // 50 no longer counts as today's.
        assertEquals(today, sp.getLong("todayDays", 0));
        assertEquals(0, sp.getInt("todayTotal", -1));
    }
}
