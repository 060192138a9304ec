/*
 * Renders the home tab inside a bare activity and checks its almanac: today's solar and lunar
 * dates, the stem-branch pillars, the solar terms, the yin/yang split and a five-bar element
 * chart. It also checks the dress-detail toggle and the button that opens the number-change
 * screen. A second test feeds fixed moments through showToday and compares every almanac line with
 * known strings, so those strings pin down the output of the calendar code.
 */
package com.lorverex.silence.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lorverex.silence.hongsui.CharacterTestActivity;
import com.lorverex.silence.utils.Lunar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFragmentTest {
    /**
     * Adding the fragment with commitNow means its views exist on return; idling the main looper
     * then runs whatever the fragment posted while it was being set up.
     */
    static HomeFragment host() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void showsTodaysDateTermAndElementChart() throws Exception {
        HomeFragment home = host();
        Date now = new Date();
        assertTrue(home.tv_calendar.getText().toString().startsWith(new SimpleDateFormat("yyyy年M月d日").format(now)));
        Lunar lunar = new Lunar(now, 0);
        assertEquals("农历" + lunar.toString(), home.tv_china_calendar.getText().toString());
        assertTrue(home.tv_stem_bran.getText().toString().contains(
                Lunar.STEMS[lunar.getDayStemIdx()] + Lunar.BRANS[lunar.getDayBranIdx()] + "日"));
        assertTrue(home.tv_term_air.getText().toString().contains("下一节气"));
        // Each label has a percentage mixed with other characters, and stripping everything but
        // digits and dots leaves the number. Math.round lets a sum such as 99.9 or 100.1 still
        // count as 100.
        assertEquals(100, Math.round(Float.parseFloat(home.tv_yang_percent.getText().toString().replaceAll("[^0-9.]", ""))
                + Float.parseFloat(home.tv_yin_percent.getText().toString().replaceAll("[^0-9.]", ""))));

        // The chart has its fixed 900x650 px and draws today's bars (all five add up to 100).
        assertEquals(900, home.statsView.getWidth());
        assertEquals(650, home.statsView.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(900, 650, Bitmap.Config.ARGB_8888);
        home.statsView.draw(new Canvas(bitmap));
        boolean bar = false;
        // Samples row 545 at x = 85, 165, 245, 325 and 405, one point per expected bar; a single
        // non-transparent pixel among them is enough to pass.
        for (int x = 85; x < 420; x += 80) {
            bar |= bitmap.getPixel(x, 545) != Color.TRANSPARENT;
        }
        assertTrue(bar);

        assertEquals(View.GONE, home.ll_dress_detail.getVisibility());
        home.tv_read_more.performClick();
        assertEquals(View.VISIBLE, home.ll_dress_detail.getVisibility());
        home.ll_dress.performClick();
        assertEquals(View.GONE, home.ll_dress_detail.getVisibility());

        home.btn_change_num.performClick();
        assertEquals(CharacterTestActivity.PhoneChangeNumActivity.class.getName(),
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheAlmanacOfAGivenMoment() throws Exception {
        HomeFragment home = host();
        // 17:00 on this day is after the 16:26 start of the term reported below. So the year and
        // month pillars already belong to the new solar year (甲辰, 丙寅), while the lunar date is
        // still in the twelfth month of 癸卯. 17:00 also lies in the 酉 hour.
        home.showToday(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-02-04 17:00"));
        assertEquals("甲辰年  丙寅月  戊戌日  辛酉时", home.tv_stem_bran.getText().toString());
        assertEquals("农历癸卯年腊月廿五", home.tv_china_calendar.getText().toString());
        assertEquals("节气：立春（2月4日 16:26）  下一节气：雨水（2月19日 12:12）", home.tv_term_air.getText().toString());
        // 寅月戌日为成日；戌日冲龙煞北
        assertEquals("成日  冲龙  煞北", home.tv_kian_chong_sua.getText().toString());
        assertEquals("寅月成日", home.tv_month_kian.getText().toString());
        assertTrue(home.tv_kian_string.getText().toString().startsWith("本日为成日"));
        assertEquals("宜穿白色、银色、乳白色", home.tv_dress.getText().toString());
        // 戊日：喜神巽、阳贵丑、财神正北；戌日青龙在辰时
        assertEquals("喜神东南  贵神东北  财神正北", home.tv_hi_kian_kui_cai.getText().toString());
        assertEquals("时辰吉凶：子凶 丑凶 寅吉 卯凶 辰吉 巳吉 午凶 未凶 申吉 酉吉 戌凶 亥吉", home.tv_hour_kit_hiong.getText().toString());
        // 17:30 is ten minutes after this term's 17:20 start, so the term is reported as current,
        // and the next term falls in the following January.
        home.showToday(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-12-21 17:30"));
        assertEquals("节气：冬至（12月21日 17:20）  下一节气：小寒（1月5日 10:32）", home.tv_term_air.getText().toString());
    }
}
