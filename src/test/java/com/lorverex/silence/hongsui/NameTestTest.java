/*
 * Drives the name test the way a user does: NameTestPreActivity first rejects an empty name, then
 * takes a typed name, a sex and a birth date and time from its pickers, and starts
 * NameTestDetailActivity. The intent the pre screen sends is then used to build the report, so the
 * extras reach the report exactly as the app produced them. The report's stems and branches, the
 * element of each character, the 天格, 人格 and 地格 numbers and the 三才 verdict are checked. The second
 * test skips the pre screen and builds the report intent by hand to show that a five-character
 * name is handled.
 */
package com.lorverex.silence.hongsui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lorverex.silence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The name test from its first screen to the report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class NameTestTest {

    /**
     * Assumes the calendar view is a ViewGroup whose first three children are the year, month and
     * day NumberPickers, in that order. The month is set as it is displayed, so a month of 2 comes
     * out as 02 in tv_date.
     */
    static void pick(View calendarView, int year, int month, int day) {
        ViewGroup pickers = (ViewGroup) calendarView;
        ((NumberPicker) pickers.getChildAt(0)).setValue(year);
        ((NumberPicker) pickers.getChildAt(1)).setValue(month);
        ((NumberPicker) pickers.getChildAt(2)).setValue(day);
    }

    /**
     * The cast fails with a ClassCastException if the id names a view that is not a TextView.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void reportForATypedNameAndBirthTime() {
        // setup() takes the screen through create, start and resume, so its click listeners are in
        // place before the first click.
        NameTestPreActivity pre = Robolectric.buildActivity(NameTestPreActivity.class).setup().get();
        // The layout's own title bar is the only one.
        assertNull(pre.getSupportActionBar());
        // With the name field still empty, the start button only raises a toast.
        pre.findViewById(R.id.btn_start).performClick();
        assertEquals("请输入正确的名字", ShadowToast.getTextOfLatestToast());

        ((EditText) pre.findViewById(R.id.et_name)).setText("林海涛");
        pre.findViewById(R.id.radioButton_male).performClick();
        // Tapping tv_date opens the inline ll_date_view panel. The year, month, day, hour and
        // minute are then set in that panel, and button_date_sel writes them into tv_date and
        // tv_time in one step.
        pre.findViewById(R.id.tv_date).performClick();
        assertEquals(View.VISIBLE, pre.findViewById(R.id.ll_date_view).getVisibility());
        pick(pre.findViewById(R.id.calendar_view), 2024, 2, 10);
        TimePicker time = pre.findViewById(R.id.timepicker);
        time.setHour(8);
        time.setMinute(5);
        pre.findViewById(R.id.button_date_sel).performClick();
        assertEquals("2024年02月10日", text(pre, R.id.tv_date));
        assertEquals("08时05分", text(pre, R.id.tv_time));
        // Both show whole on a 960 px wide screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((TextView) pre.findViewById(R.id.tv_date)).getLineCount());
        assertEquals(1, ((TextView) pre.findViewById(R.id.tv_time)).getLineCount());
        pre.findViewById(R.id.btn_start).performClick();

        // getNextStartedActivity removes the most recent recorded intent and returns it, so each
        // started screen can be read only once.
        Intent intent = shadowOf(pre).getNextStartedActivity();
        assertEquals(NameTestDetailActivity.class.getName(), intent.getComponent().getClassName());
        NameTestDetailActivity report = Robolectric.buildActivity(NameTestDetailActivity.class, intent).setup().get();
        // The four pillars are year, month, day and hour, with two spaces between them.
        assertEquals("甲辰  丙寅  甲辰  戊辰", text(report, R.id.tv_stem_bran));
        assertTrue(text(report, R.id.tv_date_time).contains("农历"));
        // 林 木, 海 水, 涛 水 by radical; strokes 8, 10, 10 give 天格 9, 人格 18, 地格 20
        assertEquals("[木][水][水]", text(report, R.id.tv_name_five_element0)
                + text(report, R.id.tv_name_five_element1) + text(report, R.id.tv_name_five_element2));
        assertTrue(text(report, R.id.tv_up_grade_num).endsWith(" 9"));
        assertTrue(text(report, R.id.tv_person_grade_num).endsWith(" 18"));
        assertTrue(text(report, R.id.tv_earth_grade_num).endsWith(" 20"));
        // 天人地 9 8 0 -> digits 9 7 9: 水金水, both links generate
        assertEquals("　　天人地三才水金水：大吉", text(report, R.id.tv_three_kit_hiong));
        // For a three-character name, the block for the third character is shown.
        assertEquals(View.VISIBLE, report.findViewById(R.id.ll_name_character2).getVisibility());
    }

    /** The input takes up to five characters; the report counts them all. */
    @Test
    public void reportForAFiveCharacterName() {
        // Uses the same extra keys the pre screen sends: name, sex, year, month, day, hour and
        // min.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NameTestDetailActivity.class);
        intent.putExtra("name", "欧阳明月光");
        intent.putExtra("sex", 0);
        intent.putExtra("year", 1990);
        intent.putExtra("month", 5);
        intent.putExtra("day", 1);
        intent.putExtra("hour", 8);
        intent.putExtra("min", 0);
        NameTestDetailActivity report = Robolectric.buildActivity(NameTestDetailActivity.class, intent).setup().get();
        // This only checks that the report builds and fills tv_up_grade_num for five characters;
        // the values themselves are not pinned.
        assertTrue(text(report, R.id.tv_up_grade_num).length() > 0);
    }
}
