/*
 * Drives the home tab's report buttons through their dialogs and checks the explicit intent each
 * one starts, with its extras. The helpers work on the latest AlertDialog after idling the main
 * looper. birth expects a date dialog whose confirmation opens a time dialog, so its steps must
 * run in that order. The floor-plan test skips the system image picker by handing the picked image
 * straight to onActivityResult.
 */
package com.lorverex.silence.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.lorverex.silence.R;
import com.lorverex.silence.hongsui.HapHunDetailActivity;
import com.lorverex.silence.hongsui.HongsuiImageActivity;
import com.lorverex.silence.hongsui.SiTioDetailActivity;
import com.lorverex.silence.hongsui.YearTestDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

/** The home tab's report buttons ask for their inputs and start the reports with them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeReportInputsTest {

    /**
     * Idling first lets a dialog shown by a posted step appear before the latest one is read; the
     * cast throws if the latest dialog is not an AlertDialog.
     */
    static AlertDialog latest() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static void choose(int item) {
        shadowOf(latest()).clickOnItem(item);
    }

    /**
     * month0 is zero-based, as DatePicker takes it. The time dialog is looked up only after the
     * date's ok is clicked, because that click brings it up. The final idle lets the report
     * activity be started.
     */
    static void birth(int year, int month0, int day, int hour, int min) {
        AlertDialog date = latest();
        ((DatePicker) date.findViewById(R.id.datepicker)).updateDate(year, month0, day);
        date.findViewById(R.id.ok).performClick();
        AlertDialog time = latest();
        TimePicker picker = time.findViewById(R.id.timepicker);
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(min);
        time.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent started(HomeFragment home) {
        return shadowOf(home.getActivity()).getNextStartedActivity();
    }

    @Test
    public void chartAndYearButtonsAskSexDateAndTime() {
        HomeFragment home = HomeFragmentTest.host();
        home.btn_sitio.performClick();
        // Item 1 of the sex list is sent as sex 1, and the month goes out exactly as given (4),
        // still zero-based; distance is sent as 0.
        choose(1);
        birth(1990, 4, 7, 8, 5);
        Intent sitio = started(home);
        assertEquals(SiTioDetailActivity.class.getName(), sitio.getComponent().getClassName());
        int[] got = {sitio.getIntExtra("sex", -1), sitio.getIntExtra("year", -1), sitio.getIntExtra("month", -1),
                sitio.getIntExtra("day", -1), sitio.getIntExtra("hour", -1), sitio.getIntExtra("min", -1),
                sitio.getIntExtra("distance", -1)};
        assertEquals("[1, 1990, 4, 7, 8, 5, 0]", java.util.Arrays.toString(got));

        home.btn_daun.performClick();
        // For the year report, item 0 is sent as the string "m" rather than an int. The year to
        // read is the current calendar year, not one of the inputs.
        choose(0);
        birth(1985, 11, 31, 23, 30);
        Intent year = started(home);
        assertEquals(YearTestDetailActivity.class.getName(), year.getComponent().getClassName());
        assertEquals("m", year.getStringExtra("sex"));
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), year.getIntExtra("yearTime", 0));
        assertEquals(11, year.getIntExtra("mMonth", -1));
        assertEquals(23, year.getIntExtra("mHour", -1));
    }

    @Test
    public void marriageButtonAsksHisBirthThenHers() {
        HomeFragment home = HomeFragmentTest.host();
        // There is no sex choice here: the first birth fills the m-prefixed extras and the second
        // fills the w-prefixed ones.
        home.btn_haphun.performClick();
        birth(1990, 4, 7, 8, 5);
        birth(1992, 7, 20, 14, 30);
        Intent hap = started(home);
        assertEquals(HapHunDetailActivity.class.getName(), hap.getComponent().getClassName());
        assertEquals(1990, hap.getIntExtra("mYear", 0));
        assertEquals(5, hap.getIntExtra("mMin", 0));
        assertEquals(7, hap.getIntExtra("wMonth", 0));
        assertEquals(14, hap.getIntExtra("wHour", 0));
    }

    @Test
    public void fengShuiButtonPicksPlanThenSittingMountain() {
        HomeFragment home = HomeFragmentTest.host();
        home.btn_hongsui.performClick();
        Intent pick = started(home);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri plan = Uri.parse("content://media/external/images/media/7");
        // Delivers the picked image through onActivityResult with the fragment's own request code
        // and RESULT_OK. The list that follows sends the chosen index unchanged as dir24, along
        // with the uri as a string and scale 1.0.
        home.onActivityResult(HomeFragment.PICK_FLOOR_PLAN, Activity.RESULT_OK, new Intent().setData(plan));
        choose(22); // 乾
        Intent image = started(home);
        assertEquals(HongsuiImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(plan.toString(), image.getStringExtra("uri"));
        assertEquals(22, image.getIntExtra("dir24", -1));
        assertEquals("坐乾向巽", image.getStringExtra("orienText"));
        assertEquals(1.0f, image.getFloatExtra("scale", 0), 0);
    }
}
