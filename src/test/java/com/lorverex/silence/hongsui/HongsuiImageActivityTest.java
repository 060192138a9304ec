package com.lorverex.silence.hongsui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorverex.silence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HongsuiImageActivityTest {

    /** 子山午向 (dir24 1) in period 9: both 9 stars sit in the north; the sent stars feed the detail. */
    @Test
    public void analysesPickedRoomsFromTheFlyingStars() throws Exception {
        Intent intent = ReportScreens.floorPlanIntent();
        intent.putExtra("rotation", 0f);
        intent.putExtra("kiam", 0);
        HongsuiImageActivity a = ReportScreens.start(HongsuiImageActivity.class, intent);
        // The chart draws 正北 at its top, under the caption 北.
        View chart = a.findViewById(R.id.eightPointView);
        ViewGroup column = (ViewGroup) chart.getParent();
        assertEquals("北", ((TextView) column.getChildAt(column.indexOfChild(chart) - 1)).getText().toString());

        a.findViewById(R.id.btn_next).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.ll_analyse).getVisibility());

        ((Spinner) a.findViewById(R.id.spinner1)).setSelection(1); // 正北 主卧
        ((Spinner) a.findViewById(R.id.spinner4)).setSelection(5); // 东方 卫生间
        ((Spinner) a.findViewById(R.id.spinner6)).setSelection(3); // 南方 厨房
        a.findViewById(R.id.btn_next).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_analyse).getVisibility());
        assertEquals("坐子向午,坐山反吟; 双星到坐(财难进); ", ReportScreens.text(a, R.id.tv_analyse0));
        assertEquals("\n主卧:最旺方位，财运亨通;\n\n卫生间:位于衰气方,有利的布局\n\n厨房:吉利方位\n",
                ReportScreens.text(a, R.id.tv_analyse1));
        assertTrue(ReportScreens.text(a, R.id.tv_analyse2).startsWith("西北:一般方位;\n\n东北:位置一般;\n\n"));
        // the centre, 5 and 4, is graded like the rest
        assertTrue(ReportScreens.text(a, R.id.tv_analyse2).endsWith("东南:位置一般;\n\n中间:一般方位;\n\n"));

        a.startDetailActivity();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(HongsuiDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4,9,2,3,7,8,1,6,5,", detail.getStringExtra("tseListStr"));
        assertEquals("5,9,7,6,2,1,8,3,4,", detail.getStringExtra("hiangListStr"));
        assertEquals("主卧", detail.getStringExtra("sel1"));
        assertEquals("选择", detail.getStringExtra("sel0"));
        assertEquals("坐山反吟; 双星到坐(财难进); ", detail.getStringExtra("kokhiatText"));
    }

    /** Other rooms read 位置一般 on a neutral position and 位置欠佳 on a poor one, as their labels do. */
    @Test
    public void otherRoomsReadAsTheirLabels() throws Exception {
        HongsuiImageActivity a = ReportScreens.start(HongsuiImageActivity.class, ReportScreens.floorPlanIntent());
        ((Spinner) a.findViewById(R.id.spinner0)).setSelection(3); // 西北 厨房, stars 4 and 5
        ((Spinner) a.findViewById(R.id.spinner2)).setSelection(4); // 东北 书房, stars 2 and 7
        a.findViewById(R.id.btn_next).performClick();
        assertEquals("\n厨房:位置欠佳\n\n书房:位置一般\n", ReportScreens.text(a, R.id.tv_analyse1));
    }
}
