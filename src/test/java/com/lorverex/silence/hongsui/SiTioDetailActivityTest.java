package com.lorverex.silence.hongsui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorverex.silence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SiTioDetailActivityTest {

    static Intent birth(int sex, int year, int month0, int day, int hour, int min) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SiTioDetailActivity.class);
        intent.putExtra("sex", sex);
        intent.putExtra("year", year);
        intent.putExtra("month", month0);
        intent.putExtra("day", day);
        intent.putExtra("hour", hour);
        intent.putExtra("min", min);
        intent.putExtra("distance", 0);
        return intent;
    }

    /** A man born 1990-05-07 08:05: 庚午 辛巳 壬申 甲辰, lunar 四月十三. */
    @Test
    public void showsChartLuckPillarsElementsAndBoneWeight() {
        SiTioDetailActivity a = ReportScreens.start(SiTioDetailActivity.class, birth(0, 1990, 4, 7, 8, 5));
        int[] up = {R.id.tv_sitio_up0, R.id.tv_sitio_up1, R.id.tv_sitio_up2, R.id.tv_sitio_up3};
        int[] down = {R.id.tv_sitio_down0, R.id.tv_sitio_down1, R.id.tv_sitio_down2, R.id.tv_sitio_down3};
        String chart = "";
        for (int i = 0; i < 4; i++) chart += ReportScreens.text(a, up[i]) + ReportScreens.text(a, down[i]);
        assertEquals("庚午辛巳壬申甲辰", chart);
        assertTrue(ReportScreens.text(a, R.id.tv_user_info).startsWith("　　乾造:生于庚午年四月十三辰时,"));

        // yang year, man: forward from 辛巳; 芒种 1990-06-06 06:46 is 29 whole days on, 29 / 3 = 9
        assertEquals("壬  癸  甲  乙  丙  丁  ", ReportScreens.text(a, R.id.tv_un_up));
        assertEquals("午  未  申  酉  戌  亥  ", ReportScreens.text(a, R.id.tv_un_down));
        assertEquals("9  19  29  39  49  59", ReportScreens.text(a, R.id.tv_un_soo));
        assertTrue(ReportScreens.text(a, R.id.tv_un_year_detail).startsWith("19至23岁，"));

        // metal + water (壬 is water) against wood, fire and earth (申 hides 戊), weighed in a 巳 month
        assertTrue(ReportScreens.text(a, R.id.tv_same_five_elements).startsWith("同类五行:40.3%"));
        assertTrue(ReportScreens.text(a, R.id.tv_other_five_elements).startsWith("异类五行:59.7%"));
        assertTrue(ReportScreens.text(a, R.id.tv_sitio_strong).startsWith("同异类相差:-19.3%"));

        // 庚午 0.9 + 巳 month 0.9 + 十三 0.8 + 辰 hour 0.9
        assertEquals("秤重:三两五钱", ReportScreens.text(a, R.id.tv_weight));
        // the 申 day's 华盖 is 辰, the hour branch
        assertTrue(ReportScreens.text(a, R.id.tv_study_detail).contains("宜从事神秘学研究"));

        ReportScreens.save(a, R.id.tv_save);
    }

    /**
     * 1991-02-10 lies after 立春 (辛未 pillar) but before the new year of 1991-02-15: the 称骨 year
     * is the lunar year 庚午 (0.9), 十二月 of that year's 寅 month 0.6, 廿六 1.8, 午 hour 1.0.
     */
    @Test
    public void boneWeightTakesTheLunarYearBeforeNewYear() {
        SiTioDetailActivity a = ReportScreens.start(SiTioDetailActivity.class, birth(1, 1991, 1, 10, 12, 0));
        assertEquals("辛", ReportScreens.text(a, R.id.tv_sitio_up0));
        assertEquals("秤重:四两三钱", ReportScreens.text(a, R.id.tv_weight));
    }

    /**
     * A man born 1983-10-01 06:30: 癸亥 辛酉 壬戌 癸卯. The 亥 year's 天喜 is 戌, the day branch; the
     * 酉 month's 天德合 is 亥, the year branch; the 壬 day's spouse star 丁 (index 3) meets the 卯
     * (index 3) hour branch.
     */
    @Test
    public void yearAndMonthStarsAndAwayFateOfAChart() {
        SiTioDetailActivity a = ReportScreens.start(SiTioDetailActivity.class, birth(0, 1983, 9, 1, 6, 30));
        assertEquals("壬", ReportScreens.text(a, R.id.tv_sitio_up2));
        assertEquals("卯", ReportScreens.text(a, R.id.tv_sitio_down3));
        assertTrue(ReportScreens.text(a, R.id.tv_emotion_detail).contains("婚姻天定"));
        assertTrue(ReportScreens.text(a, R.id.tv_work_detail).contains("子孙延年"));
        assertTrue(ReportScreens.text(a, R.id.tv_emotion_style).contains("外地缘"));
    }
}
