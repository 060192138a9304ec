/*
 * Bar chart of five values drawn at fixed pixel positions that do not depend on the view's size.
 * setData stores one array, or a main array plus an overlay array, and posts a redraw. onDraw
 * draws the axes, ticks and five category labels, then one bar per entry with an optional overlay
 * bar rising from the same baseline. Each bar gets its value as a percent label above it, and a
 * footnote closes the chart.
 */
package com.lorverex.silence.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 五行mini版图标
 */

public class StatsMiniView extends View {
    /**
     * 标题和脚注内容
     */
    private static final String content = "*数据来自四柱五行分析";
    private static final String title = "";
    private Paint paint;
    /**
     * onDraw reads datas[0] to datas[4] with no null or length check, so a five-entry array must
     * be set before the first draw.
     */
    private float datas[];
    /**
     * All zero by default, so no overlay bars appear until the two-array setData supplies values.
     */
    private float datasYin[] = {0,0,0,0,0};


    public StatsMiniView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * 传入长度为5的数组 0~100表示各个行的能量值
     * @param datas
     */
    public void setData(float [] datas){
        // Leaves datasYin as it is, so overlays from an earlier two-array call stay on screen.
        this.datas = datas;
        postInvalidate();
    }

    public void setData(float[] datas, float[] datasYin) {
        this.datas = datas;
        this.datasYin = datasYin;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);


        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(20);
        canvas.drawText(title, 100, 30, paint);

        // The axes meet at (50, 550). Values scale at 5 px per unit, so 100 reaches y = 50, the
        // top of the vertical axis.
        canvas.drawLine(50,50,50,550,paint);
        canvas.drawLine(50,550,850,550,paint);

        // y轴
        int[] ys = {0, 20, 40, 60, 80, 100};
        // For example, the tick for 60 lands at y = 550 - 300 = 250.
        for (int i=0; i<6; i++) {
            canvas.drawLine(50, 550 - ys[i]*5, 54, 550 - ys[i]*5, paint);
            canvas.drawText(ys[i]+"",10,550-ys[i]*5,paint);
        }
        // x轴
        String[] names = {"木","火","土","金","水"} ;
        paint.setTextSize(40);
        // Labels start at x 65, 145, 225, 305 and 385, five pixels right of each bar's left edge
        // (60 + 80 i).
        for (int i=0; i<5; i++) {
            canvas.drawText(names[i],65+80*i,600,paint);
        }


        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.FILL);

        //木
        paint.setColor(Color.GREEN);
        // For datas[0] = 40, the bar spans y 350 to 550 and x 60 to 110.
        canvas.drawRect(new Rect(60,550-(int)(datas[0]*5),110,550), paint);
        // The overlay starts at the same baseline and is drawn on top, so it covers the main bar
        // up to its own height; a zero or negative value draws no overlay.
        if (datasYin[0]>0) {
            paint.setColor(Color.argb(255,00,238,00));
            canvas.drawRect(new Rect(60,550-(int)(datasYin[0]*5),110,550), paint);
        }

        //火
        paint.setColor(Color.RED);
        canvas.drawRect(new Rect(140,550-(int)(datas[1]*5),190,550), paint);
        if (datasYin[1]>0) {
            paint.setColor(Color.argb(255,238,00,00));
            canvas.drawRect(new Rect(140,550-(int)(datasYin[1]*5),190,550), paint);
        }

        //土
        paint.setColor(Color.YELLOW);
        canvas.drawRect(new Rect(220,550-(int)(datas[2]*5),270,550), paint);
        if (datasYin[2]>0) {
            paint.setColor(Color.argb(255,255,238,00));
            canvas.drawRect(new Rect(220,550-(int)(datasYin[2]*5),270,550), paint);
        }

        //金
        paint.setColor(Color.CYAN);
        canvas.drawRect(new Rect(300,550-(int)(datas[3]*5),350,550), paint);
        if (datasYin[3]>0) {
            paint.setColor(Color.argb(255,37,37,37));
            canvas.drawRect(new Rect(300,550-(int)(datasYin[3]*5),350,550), paint);
        }

        //水
        paint.setColor(Color.BLACK);
        canvas.drawRect(new Rect(380,550-(int)(datas[4]*5),430,550), paint);
        if (datasYin[4]>0) {
            paint.setColor(Color.argb(255,37,37,37));
            canvas.drawRect(new Rect(380,550-(int)(datasYin[4]*5),430,550), paint);
        }

        paint.setColor(Color.RED);
        paint.setTextSize(20);
        // Each value label sits 10 px above the top of its bar, for example at y 340 for a value
        // of 40.
        canvas.drawText(datas[0]+"%",60,540-(int)(datas[0]*5),paint);
        canvas.drawText(datas[1]+"%",140,540-(int)(datas[1]*5),paint);
        canvas.drawText(datas[2]+"%",220,540-(int)(datas[2]*5),paint);
        canvas.drawText(datas[3]+"%",300,540-(int)(datas[3]*5),paint);
        canvas.drawText(datas[4]+"%",380,540-(int)(datas[4]*5),paint);



        paint.setTextSize(20);
        paint.setColor(Color.BLACK);
        // Drawn at y 650, so the footnote only shows when the view is at least that tall.
        canvas.drawText(content, 50, 650, paint);
    }

}
