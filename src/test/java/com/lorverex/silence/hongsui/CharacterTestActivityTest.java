/*
 * Checks the Chinese-character screens. The element lookup prints each typed character with its
 * element, and repeated lookups must leave no more open for six characters than for one. The
 * rename form sends its chosen sex, date and hour to the name report, and the face-reading
 * screen's back view finishes it.
 */
package com.lorverex.silence.hongsui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lorverex.silence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CharacterTestActivityTest {

    @Test
    public void showsTheElementOfEachCharacter() {
        Activity a = Robolectric.buildActivity(CharacterTestActivity.class).setup().get();
        a.findViewById(R.id.btn_check).performClick();
        assertEquals("请输入中文汉字", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.editText)).setText("江x钱灶城林天");
        a.findViewById(R.id.btn_check).performClick();
        assertEquals("江 # 钱 灶 城 林 天 ", ((TextView) a.findViewById(R.id.tv_character)).getText().toString());
        // 天 (radical 大) names no element
        assertEquals("水 　 金 火 土 木 　 ", ((TextView) a.findViewById(R.id.tv_character_five_element)).getText().toString());
    }

    /** What a check leaves open (its database) does not grow with the number of characters. */
    @Test
    public void eachCharacterLookupIsClosed() {
        Activity a = Robolectric.buildActivity(CharacterTestActivity.class).setup().get();
        EditText text = a.findViewById(R.id.editText);
        int[] leftOpen = new int[2];
        String[] texts = {"江", "江钱灶城林天"};
        for (int i = 0; i < 2; i++) {
            // Counts CloseGuards left open by one check of one character and by one check of six.
            // Equal counts mean each character's lookup closes what it opens, while something
            // opened once per check is still allowed.
            int before = openCloseables();
            text.setText(texts[i]);
            a.findViewById(R.id.btn_check).performClick();
            leftOpen[i] = openCloseables() - before;
        }
        assertEquals(leftOpen[0], leftOpen[1]);
    }

    private static int openCloseables() {
        // Robolectric keeps open CloseGuards in a private static set, read here by reflection;
        // only its size is used.
        return ReflectionHelpers.<Set<?>>getStaticField(ShadowCloseGuard.class, "openCloseGuards").size();
    }

    @Test
    public void personalChangeNameSendsFemaleAsOne() {
        Activity a = Robolectric.buildActivity(CharacterTestActivity.PersonalChangeName.class).setup().get();
        ((EditText) a.findViewById(R.id.et_name)).setText("林海涛");
        a.findViewById(R.id.radioButton_female).performClick();
        a.findViewById(R.id.tv_date).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        ((DatePicker) date.findViewById(R.id.datepicker)).updateDate(1990, 4, 3);
        date.findViewById(R.id.ok).performClick();
        a.findViewById(R.id.tv_time).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        ((TimePicker) time.findViewById(R.id.timepicker)).setHour(21);
        time.findViewById(R.id.ok).performClick();
        // The picker takes month 4 zero-based: the label shows it as 05, and the intent sends 4
        // back unchanged; choosing female sends sex 1.
        assertEquals("1990年05月03日", ((TextView) a.findViewById(R.id.tv_date)).getText().toString());
        a.findViewById(R.id.btn_start).performClick();

        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(NameTestDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("sex", -1));
        assertEquals(4, intent.getIntExtra("month", -1));
        assertEquals(21, intent.getIntExtra("hour", -1));
    }

    @Test
    public void mianSiangGoesBack() {
        Activity a = Robolectric.buildActivity(CharacterTestActivity.MianSiangActivity.class).setup().get();
        a.findViewById(R.id.back).performClick();
        assertEquals(true, a.isFinishing());
    }
}
