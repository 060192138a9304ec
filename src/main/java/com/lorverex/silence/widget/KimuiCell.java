/*
 * Custom view that paints caller-supplied strings at fixed fractions of its width: two lines at
 * the left edge, and two more indented by a third, each of those followed by a space and its stem.
 * Text color and size are read from the KimuiCell styleable attributes in the constructor. The
 * setters only store values, so callers must call mInvalidate afterwards to see the change. The
 * star line is painted last, in its own red color.
 */
package com.lorverex.silence.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.lorverex.silence.R;

public class KimuiCell extends View {
    private int muiColor;
    private int sinColor;

    private String sinString = "";
    private String starString = "";//紫微斗数
    private String muiString = "";

    private String fsinString = "";
    private String starStem = "";
    private String muiStem = "";

    private Paint paint = new Paint();


    private int starColor = Color.RED;
    private int textColor;
    private float textSize;

    public KimuiCell(Context context) {
        this(context, null);
    }

    public KimuiCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KimuiCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // When an attribute is missing, the text falls back to dark gray and a size of 40 px.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.KimuiCell);
        // 0: 文字颜色, 1: 文字大小
        textColor = ta.getColor(R.styleable.KimuiCell_kimuiTextColor, Color.DKGRAY);
        textSize = ta.getDimension(R.styleable.KimuiCell_kimuiTextSize, 40);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All offsets come from the width alone, using integer division. For w = 240 this gives bw
        // = 210, hgap = 40 and vgap = 30, so the sin, star, mui and fsin baselines are 66, 118,
        // 171 and 223, and the indented lines start at x = 100.
        int w = getWidth();
        int bw = w * 7 / 8;
        int hgap = w / 6;
        int vgap = w / 8;

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        canvas.drawText(sinString, vgap, bw / 8 + hgap, paint);//sinString

        canvas.drawText(fsinString, vgap, bw * 7 / 8 + hgap, paint);//fsinString

        canvas.drawText(muiString + " " + muiStem, vgap + bw / 3, bw * 5 / 8 + hgap, paint);

        // Set after the other three lines are drawn, so only the star line takes this color; the
        // next draw resets the paint to textColor.
        paint.setColor(starColor);
        canvas.drawText(starString + " " + starStem, vgap + bw / 3, bw * 3 / 8 + hgap, paint);
    }

    public void setMuiStem(String muiStem) {
        this.muiStem = muiStem;
    }

    public void setStarStem(String starStem) {
        this.starStem = starStem;
    }

    public void setStar(String starString) {
        this.starString = starString;
    }

    public void setMui(String muiString) {
        this.muiString = muiString;
    }

    public void setSin(String sinString) {
        this.sinString = sinString;
    }

    public void setFsin(String fsinString) {
        this.fsinString = fsinString;
    }

    /**
     * Needed after the setters, because they store values without requesting a redraw.
     */
    public void mInvalidate() {
        postInvalidate();
    }
}
