/*
 * Lays out a fixed block of text as a writing grid, 13 characters per row, with every text row
 * followed by a row of cell images loaded from a drawable resource. Characters with index up to
 * curIndex turn gray in the text row and are also copied in black into the grid cell beneath them.
 * setCurIndex schedules a redraw, while setText only swaps the text and waits for the next draw.
 */
package com.lorverex.silence.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.lorverex.silence.R;

public class BookWrite extends View {
    private Paint mPaint;
    /**
     * At -1 no character is marked; any value at or past the text length marks every character.
     */
    private int curIndex = -1;
    private CharSequence originalText = "我是12，三四。这是个神奇的世界，你我他知多少我的个神啊勇敢追逐梦想的荣誉你是我的眼，这个世界充满了机会，每个人都在努力拼搏，方向正确比正确地做事重要得多这个世界充满了机会，每个人都在努力拼搏。";
    private Paint mPainttop;
    private Bitmap src_bitmap;

    public BookWrite(Context context) {
        super(context);
        init(context);
    }

    public BookWrite(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BookWrite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        //设置绘制风格
        mPaint.setStyle(Paint.Style.FILL);

        mPainttop = new Paint();
        mPainttop.setColor(Color.GRAY);
        //设置绘制风格
        mPainttop.setStyle(Paint.Style.FILL);

        src_bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tian);
    }


    public void setText(CharSequence text) {
        // No invalidate here, so the new text shows only after the next draw, for example one
        // triggered by setCurIndex.
        originalText = text;
    }

    public void setCurIndex(int index) {
        curIndex = index;
        postInvalidate();
    }

    public CharSequence getText() {
        return originalText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.i("tag", "getMeasuredWidth:" + getMeasuredWidth() + " getMeasuredHeight:" + getMeasuredHeight());
        // Every size follows the view width: at 1400 px, the font is 58 and each cell is 100 by
        // 100 with a 50 px half step.
        int baseFont = (getMeasuredWidth() / 24);
        int deltaX = getMeasuredWidth() / 14;
        int deltaY = getMeasuredWidth() / 14;
        int deltaXHalf = deltaX / 2;
        int deltaYHalf = deltaY / 2;
        float scaleWidth = deltaX / (float) src_bitmap.getWidth();
        float scaleHeight = deltaY / (float) src_bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // The image is rescaled on every draw so that it fills exactly one deltaX by deltaY cell.
        Bitmap bitmap_tian = Bitmap.createBitmap(src_bitmap, 0, 0, src_bitmap.getWidth(), src_bitmap.getHeight(), matrix, true);

        mPaint.setTextSize(baseFont);
        mPainttop.setTextSize(baseFont);


//        1.从Rect对象中获取高度
        Rect targetRect = new Rect();
        mPaint.getTextBounds("我", 0, 1, targetRect);
        int height = targetRect.height();
//        2.从Paint对象中获取宽度
        float charWidth = mPaint.measureText("我");
        // This comes to the glyph width less a quarter of the font size, and it pushes the
        // baseline down so the glyph sits near the vertical middle of a cell.
        float offset = charWidth * height / height - baseFont / 4;

        // 13 characters per row; each text row is followed by a row of grid bitmaps
        for (int i = 0; i < originalText.length(); i++) {
            String character = originalText.subSequence(i, i + 1).toString();
            float x = mPaint.measureText(character);
            Paint paintText = mPaint;
            if (i <= curIndex) {
                paintText = mPainttop;
            }

            // For example, at a cell size of 100, i = 14 gives column 1 and row 1, so its cell
            // image is drawn at x 150, y 350.
            int index_x = i % 13;
            int index_y = i / 13;
            // Centres the glyph in its cell by splitting the spare width (deltaX minus the glyph
            // width) evenly on both sides.
            float textStartX = index_x * deltaX + deltaXHalf + (deltaX - x) / 2;
            float textStartY = (deltaY + offset) / 2 + deltaYHalf + 2 * index_y * deltaY;
            canvas.drawText(character, textStartX, textStartY
                    , paintText);
            float bitmap_y = 2 * index_y * deltaY + deltaY + deltaYHalf;
            float bitmap_x = index_x * deltaX + deltaXHalf;
            canvas.drawBitmap(bitmap_tian, bitmap_x, bitmap_y, null);
            if (i <= curIndex) {
                // Uses the same baseline offset as the text row, measured from the top of the cell
                // image, so the black copy lines up inside the grid cell.
                canvas.drawText(character, textStartX, bitmap_y + (deltaY + offset) / 2
                        , mPaint);
            }
        }
        super.onDraw(canvas);
    }
}
