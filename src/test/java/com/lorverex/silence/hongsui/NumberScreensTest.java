/*
 * Covers three number screens. PhoneChangeNumActivity sends a typed number either to
 * NumberPredictActivity, which rates the number's remainder modulo 80 against the 81-number table,
 * or to NumberTestActivity. That screen's check button fills the free analysis in layout_hidden0.
 * NumberTestDetailActivity reads the paid score from a "num" extra. Empty input and phone-keypad
 * text such as spaces, dashes or a minus sign are also run through both screens.
 */
package com.lorverex.silence.hongsui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorverex.silence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Number prediction, the number test's free analysis and its paid detail. */
@RunWith(RobolectricTestRunner.class)
public class NumberScreensTest {
    // 13912345678 % 80 = 78: 凶多于吉 in the 81-number table
    static final String NUM = "13912345678";

    /**
     * The cast fails with a ClassCastException if the id names a view that is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void phoneNumberScreenGivesPredictionAndFreeAnalysis() {
        // PhoneChangeNumActivity is a nested class of CharacterTestActivity, so it is named
        // through its outer class.
        Activity phone = Robolectric.buildActivity(CharacterTestActivity.PhoneChangeNumActivity.class).setup().get();
        phone.findViewById(R.id.btn_check).performClick();
        assertEquals("输入为空", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.editText0)).setText(NUM);
        phone.findViewById(R.id.btn_check).performClick();
        // The number typed on the phone screen travels in this intent, and the predict screen is
        // built from it, so it shows the number without any typing.
        Intent predict = shadowOf(phone).getNextStartedActivity();
        assertEquals(NumberPredictActivity.class.getName(), predict.getComponent().getClassName());
        Activity p = Robolectric.buildActivity(NumberPredictActivity.class, predict).setup().get();
        // tv_number shows the number followed by its remainder: 13912345678 % 80 = 78.
        assertEquals(NUM + " (78)", text(p, R.id.tv_number));
        assertEquals("凶多于吉", text(p, R.id.tv_isgood));

        // The second button on the same phone screen opens the test screen. The earlier intent was
        // already taken off the queue, so this call reads the new one.
        phone.findViewById(R.id.btn_num_test).performClick();
        Intent test = shadowOf(phone).getNextStartedActivity();
        assertEquals(NumberTestActivity.class.getName(), test.getComponent().getClassName());
        Activity t = Robolectric.buildActivity(NumberTestActivity.class, test).setup().get();
        // The test screen opens with an empty field even when reached from the phone screen, so
        // check only toasts and the analysis block stays GONE.
        t.findViewById(R.id.btn_check).performClick();
        assertEquals("输入为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, t.findViewById(R.id.layout_hidden0).getVisibility());
        ((EditText) t.findViewById(R.id.editText0)).setText(NUM);
        t.findViewById(R.id.btn_check).performClick();
        assertEquals(View.VISIBLE, t.findViewById(R.id.layout_hidden0).getVisibility());
        // The line puts the table verdict before the remainder, with a space before the closing
        // parenthesis.
        assertEquals("八十一数:凶多于吉 (78 )", text(t, R.id.tv_number81));
        assertFalse(text(t, R.id.tv_analyse1).trim().isEmpty());
        assertTrue(text(t, R.id.tv_analyse3).startsWith("总体分析:"));
    }

    @Test
    public void predictionOfAnEmptyNumberAsksForOne() {
        // Built without extras, the predict screen starts with an empty field. Check raises a
        // toast, and the input block layout_hidden1 stays visible.
        Activity p = Robolectric.buildActivity(NumberPredictActivity.class).setup().get();
        p.findViewById(R.id.btn_check).performClick();
        assertEquals("输入为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, p.findViewById(R.id.layout_hidden1).getVisibility());
        // a multiple of 80 reads the last row, number 80
        ((EditText) p.findViewById(R.id.editText0)).setText("160");
        p.findViewById(R.id.btn_check).performClick();
        // 160 % 80 = 0. The remainder shows as 0, but the verdict comes from the last row, number
        // 80, which is 凶.
        assertEquals("160 (0)", text(p, R.id.tv_number));
        assertEquals("凶", text(p, R.id.tv_isgood));
    }

    /** What the phone keypad lets through: spaces, dashes, a sign. */
    @Test
    public void keypadInputOtherThanDigitsIsTakenWithoutACrash() {
        Activity p = Robolectric.buildActivity(NumberPredictActivity.class).setup().get();
        EditText field = p.findViewById(R.id.editText0);
        // The spaces and the dash are not a valid number: the result block layout_hidden0 stays
        // hidden and the input block stays shown, without an exception.
        field.setText("138 0013-8000");
        p.findViewById(R.id.btn_check).performClick();
        assertEquals(View.GONE, p.findViewById(R.id.layout_hidden0).getVisibility());
        assertEquals(View.VISIBLE, p.findViewById(R.id.layout_hidden1).getVisibility());
        // -5 reads the row of 75, as -5 + 80
        field.setText("75");
        p.findViewById(R.id.btn_check).performClick();
        String row75 = text(p, R.id.tv_isgood);
        field.setText("-5");
        p.findViewById(R.id.btn_check).performClick();
        // Java's % keeps the dividend's sign, so -5 % 80 is -5 and is shown as is. Its verdict
        // matches the one just read for 75.
        assertEquals("-5 (-5)", text(p, R.id.tv_number));
        assertEquals(row75, text(p, R.id.tv_isgood));

        // The test screen answers the same keypad text with its own toast, 请输入号码, and keeps its
        // analysis hidden.
        Activity t = Robolectric.buildActivity(NumberTestActivity.class).setup().get();
        ((EditText) t.findViewById(R.id.editText0)).setText("138 0013-8000");
        t.findViewById(R.id.btn_check).performClick();
        assertEquals(View.GONE, t.findViewById(R.id.layout_hidden0).getVisibility());
        assertEquals("请输入号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidDetailScoresTheNumber() {
        // as NumberTestActivity.startDetailActivity sends it once the gate (PayGateTest) lets through
        Intent detail = new Intent().putExtra("num", NUM);
        // Only the "num" extra is needed to build the detail screen.
        Activity d = Robolectric.buildActivity(NumberTestDetailActivity.class, detail).setup().get();
        // With the number ending in remainder 78, the score reads 60分.
        assertEquals("吉凶评分:60分 凶多于吉 (78 )", text(d, R.id.tv_number81));
        assertTrue(text(d, R.id.tv_analyse4).startsWith("尾号评分:"));
        // The grade is a decimal score followed by one of four labels, so any of them passes while
        // the format stays pinned.
        assertTrue(text(d, R.id.tv_grade).matches("[0-9.]+分 (超级靓号|靓号|很好|一般)"));
    }
}
