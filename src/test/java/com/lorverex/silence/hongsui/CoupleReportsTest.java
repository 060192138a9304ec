package com.lorverex.silence.hongsui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lorverex.silence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * He: 1990-05-07 08:05, 庚午 辛巳 壬申 甲辰. She: 1992-08-20 14:30, 壬申 戊申 戊辰 己未.
 * Month pillars 辛巳/戊申: stems of neighbouring elements (40), 巳申 六合 (60), capped at 100.
 * Day pillars 壬申/戊辰: 壬 and 戊 clash, 申 metal and 辰 earth give birth (70).
 * Years 庚午 (路旁土) and 壬申 (剑锋金): 纳音相生, 60 + 30.
 * Stems yang/yin per pillar: (+,+) (-,+) (+,+) (+,-): 100 - 4 * 100 / 8 = 50.
 * Element ranks, his 金火土木水 and hers 土水金木火: 82. Yang 140.3 against yin 59.7: 43.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoupleReportsTest {

    static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new int[]{1990, 4, 7, 8, 5}, new int[]{1992, 7, 20, 14, 30});
    }

    static <T extends Activity> T start(Class<T> cls, int[] m, int[] w) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        String[] keys = {"Year", "Month", "Day", "Hour", "Min"};
        for (int i = 0; i < 5; i++) {
            intent.putExtra("m" + keys[i], m[i]);
            intent.putExtra("w" + keys[i], w[i]);
        }
        return ReportScreens.start(cls, intent);
    }

    static void assertScores(Activity a) {
        assertEquals("庚午  辛巳  壬申  甲辰", ReportScreens.text(a, R.id.tv_stem_bran));
        assertEquals("壬申  戊申  戊辰  己未", ReportScreens.text(a, R.id.tv_stem_bran_w));
        assertEquals("农历:庚午年四月十三日", ReportScreens.text(a, R.id.tv_calendar_m));
        assertEquals(" 100分 天干相生 地支六合 ", ReportScreens.text(a, R.id.tv_hunyin_detail));
        assertEquals(" 70分 地支相生 ", ReportScreens.text(a, R.id.tv_hutshe_detail));
        assertEquals(" 90分 纳音相生 ", ReportScreens.text(a, R.id.tv_year_detail));
        assertEquals(" 50分", ReportScreens.text(a, R.id.tv_yinyang_stem_detail));
        assertEquals(" 82分", ReportScreens.text(a, R.id.tv_elements_detail));
        assertEquals(" 40分 阴:56.6 阳:143.4", ReportScreens.text(a, R.id.tv_yinyang_elements_detail));
        assertTrue(ReportScreens.text(a, R.id.tv_elements_strong_m).startsWith("同类五行:40.3%"));
    }

    @Test
    public void marriageReportScoresBothCharts() {
        HapHunDetailActivity a = start(HapHunDetailActivity.class);
        assertScores(a);
        // 60 + 14 + 4.5 + 2.0 + 4.1 + 2.5
        assertEquals("87.1分 般配", ReportScreens.text(a, R.id.tv_grade));
        assertTrue(ReportScreens.text(a, R.id.tv_emotion).startsWith("婚姻宫六合,你们在婚姻中融洽相处，相敬如宾,在外人眼中你们也是相处和谐。"
                + "\n\n你们在恋爱相处中偶有表面小冲突,相处过程中都能懂对方，心有灵犀，一见如故。"));
        assertTrue(ReportScreens.text(a, R.id.tv_emotion).endsWith("你们八字天干都偏阳，日常相处多注意言辞，需要做到互相谦让。"));
        ReportScreens.save(a, R.id.tv_save);
    }

    @Test
    public void partnerReportGradesTheSamePairAsFriends() {
        PartnerDetailActivity a = start(PartnerDetailActivity.class);
        assertScores(a);
        assertEquals("87.1分 好友", ReportScreens.text(a, R.id.tv_grade));
        assertTrue(ReportScreens.text(a, R.id.tv_work).startsWith("事业宫六合,你们在事业中融洽相处，相互尊重,在外人眼中你们也是相处和谐。"));
        ReportScreens.save(a, R.id.tv_save);
    }

    /**
     * He: 2024-02-05 12:00, after 立春 but before the new year, so his year pillar is 甲辰 (覆灯火)
     * while the lunar year is still 癸卯. Fire and her 剑锋金 are neither the same nor 相生.
     */
    @Test
    public void yearNayinTakesStemAndBranchOfTheSolarYear() {
        PartnerDetailActivity a = start(PartnerDetailActivity.class, new int[]{2024, 1, 5, 12, 0}, new int[]{1992, 7, 20, 14, 30});
        assertTrue(ReportScreens.text(a, R.id.tv_stem_bran).startsWith("甲辰  "));
        assertEquals(" 60分 ", ReportScreens.text(a, R.id.tv_year_detail));
    }
}
