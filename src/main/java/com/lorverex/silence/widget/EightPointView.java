/*
 * Draws up to eight text labels around the border of an image view and eight red lines that run
 * from its center to the edges. Callers pass the labels to setAnalyse, which stores them and posts
 * a redraw. Each onDraw then re-reads the view size through initView, derives the center, and
 * places the labels in a three-by-three grid whose middle cell stays empty. Labels left null are
 * skipped, but the eight lines are drawn on every pass.
 */
package com.lorverex.silence.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class EightPointView extends AppCompatImageView {

    /**
     * Top row labels, left to right; the next groups are the middle row (left, right) and the
     * bottom row (left, middle, right).
     */
    String sel0 = null;
    String sel1 = null;
    String sel2 = null;

    String sel3 = null;
    String sel4 = null;

    String sel5 = null;
    String sel6 = null;
    String sel7 = null;

    public EightPointView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public EightPointView(Context context) {
        this(context, null);
    }

    /**
     * Uses postInvalidate rather than invalidate, so it can be called from any thread.
     */
    public void setAnalyse(String sel0, String sel1, String sel2, String sel3, String sel4, String sel5, String sel6, String sel7) {
        this.sel0 = sel0;
        this.sel1 = sel1;
        this.sel2 = sel2;
        this.sel3 = sel3;
        this.sel4 = sel4;
        this.sel5 = sel5;
        this.sel6 = sel6;
        this.sel7 = sel7;
        postInvalidate();
    }

    // 宽高 中心点
    int width, height;
    Point center;

    /**
     * Runs at the start of every draw, so size changes are picked up without a separate layout
     * hook; center must be set here before the lines use it.
     */
    void initView() {
        width = getWidth();
        height = getHeight();
        center = new Point(width / 2, height / 2);
    }

    private Paint paint;

    /**
     * Columns sit at x 20, width/2-100 and width-265, and rows at baselines 120, height/2+80 and
     * height-80; for a 1080-wide view the middle and right columns start at 440 and 815. The four
     * side lines have a slope of 0.414, so with center.x 540 they meet the left and right edges
     * 223 px above and below center.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        initView();
        paint = new Paint();
        paint.setColor(Color.RED);
        //设置填充
        paint.setStyle(Paint.Style.FILL);//还可以绘制空心等等
        paint.setStrokeWidth(5);//这里可以配置粗细
        paint.setTextSize(50);

        if (sel0 != null)
        canvas.drawText(sel0, 20, 120, paint);
        if (sel1 != null)
        canvas.drawText(sel1, width / 2 - 100, 120, paint);
        if (sel2 != null)
        canvas.drawText(sel2, width - 265, 120, paint);

        if (sel3 != null)
        canvas.drawText(sel3, 20, height / 2 + 80, paint);
        if (sel4 != null)
        canvas.drawText(sel4, width - 265, height / 2 + 80, paint);

        if (sel5 != null)
        canvas.drawText(sel5, 20, height - 80, paint);
        if (sel6 != null)
        canvas.drawText(sel6, width / 2 - 100, height - 80, paint);
        if (sel7 != null)
        canvas.drawText(sel7, width - 265, height - 80, paint);

        //右上
        canvas.drawLine(center.x, center.y, width, center.y - (int) (center.x * 0.414), paint);
        // 右下
        canvas.drawLine(center.x, center.y, width, center.y + (int) (center.x * 0.414), paint);
        // 左上
        canvas.drawLine(center.x, center.y, 0, center.y - (int) (center.x * 0.414), paint);
        // 左下
        canvas.drawLine(center.x, center.y, 0, center.y + (int) (center.x * 0.414), paint);
        // 全向 下左
        canvas.drawLine(center.x, center.y, center.x - (int) (center.y * 0.414), height, paint);
        // 全向 下右
        canvas.drawLine(center.x, center.y, center.x + (int) (center.y * 0.414), height, paint);
        // 全向 上左
        canvas.drawLine(center.x, center.y, center.x - (int) (center.y * 0.414), 0, paint);
        // 全向 上右
        canvas.drawLine(center.x, center.y, center.x + (int) (center.y * 0.414), 0, paint);

    }

}
