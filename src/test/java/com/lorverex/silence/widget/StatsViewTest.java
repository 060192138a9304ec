package com.lorverex.silence.widget;

import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatsViewTest {
    @Test
    public void drawsTheBarsOfTheDataItIsGiven() {
        StatsView view = new StatsView(RuntimeEnvironment.getApplication(), null);
        view.setData(new float[]{100, 0, 0, 0, 0});
        view.layout(0, 0, 900, 650);
        Bitmap bitmap = Bitmap.createBitmap(900, 650, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The 木 bar of 100 reaches the chart's top (y 50..550) in the first column.
        int bar = bitmap.getPixel(85, 300);
        assertNotEquals(Color.TRANSPARENT, bar);
    }
}
