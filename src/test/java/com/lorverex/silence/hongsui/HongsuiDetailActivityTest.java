package com.lorverex.silence.hongsui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.lorverex.silence.R;
import com.lorverex.silence.widget.EightPointView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HongsuiDetailActivityTest {

    /**
     * 子山午向 in period 9 (2024-2043): mountain stars N9 NE2 E7 SE6 S1 SW8 W3 NW4 C5, facing
     * stars N9 NE7 E2 SE3 S8 SW1 W6 NW5 C4, as HongsuiImageActivity sends them (西北 正北 东北 西 东 西南
     * 南 东南 中).
     */
    @Test
    public void gradesEachRoomFromTheFlyingStars() throws Exception {
        Intent intent = intent(new String[]{"选择", "主卧", "选择", "选择", "卫生间", "选择", "厨房", "选择"},
                "坐山反吟; 双星到坐(财难进); ");
        intent.putExtra("rotation", 0f);
        intent.putExtra("dir24", 1);
        intent.putExtra("kiam", 0);
        HongsuiDetailActivity a = ReportScreens.start(HongsuiDetailActivity.class, intent);

        assertEquals("坐向:坐子向午 坐山反吟; 双星到坐(财难进); "
                        + "\n\n主卧:最旺方位，财运亨通;\n\n卫生间:位于衰气方，有利的布局\n\n厨房:吉利方位",
                ReportScreens.text(a, R.id.tv_analyse0));
        assertEquals("西北:一般方位;\n\n东北:位置一般;\n\n西方:位置一般;\n\n西南:较旺方位,适宜居住;\n\n"
                + "东南:位置一般;\n\n中间:一般方位;\n\n", ReportScreens.text(a, R.id.tv_analyse01));
        assertEquals("主卧最旺,多在此位置活动;\n", ReportScreens.text(a, R.id.tv_analyse4));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(year + "年分析:", ReportScreens.text(a, R.id.tv_year_cur));
        // the picked plan is shown under the star labels
        assertNotNull(((EightPointView) a.findViewById(R.id.eightPointView)).getDrawable());

        assertNotNull(ReportScreens.save(a, R.id.tv_save));
    }

    /**
     * Other rooms read 位置一般 on a neutral position and 位置欠佳 on a poor one, as their labels 一般
     * and 较差 do; a second bathroom (卫生间1) reads inverted like the first.
     */
    @Test
    public void otherRoomsAndEveryBathroomReadAsTheirLabels() throws Exception {
        Intent intent = intent(new String[]{"厨房", "选择", "书房", "选择", "卫生间", "卫生间", "选择", "选择"}, "");
        HongsuiDetailActivity a = ReportScreens.start(HongsuiDetailActivity.class, intent);

        assertEquals("坐向:坐子向午 \n\n厨房:位置欠佳\n\n书房:位置一般\n\n卫生间:位于衰气方，有利的布局"
                + "\n\n卫生间1:位置一般", ReportScreens.text(a, R.id.tv_analyse0));
    }

    /** The picked rooms of 子山午向 in period 9, with the stars HongsuiImageActivity sends for it. */
    private static Intent intent(String[] rooms, String kokhiatText) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HongsuiDetailActivity.class);
        intent.putExtra("uri", ReportScreens.floorPlan().toString());
        intent.putExtra("scale", 1.0f);
        for (int i = 0; i < 8; i++) intent.putExtra("sel" + i, rooms[i]);
        intent.putExtra("orienText", "坐子向午");
        intent.putExtra("kokhiatText", kokhiatText);
        intent.putExtra("tseListStr", "4,9,2,3,7,8,1,6,5,");
        intent.putExtra("hiangListStr", "5,9,7,6,2,1,8,3,4,");
        return intent;
    }
}
