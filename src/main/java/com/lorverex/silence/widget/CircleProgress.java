/*
 * Draws a grey full ring, a coloured arc over it for the progress, and a line of text centred
 * inside. The setters store the value and call invalidate, so onDraw repaints with it.
 */
package com.lorverex.silence.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress ring (0..100) with a text in its centre.
 */
public class CircleProgress extends View {

    public interface OnCircleProgressListener {
        void onProgressChange(int progress);
    }

    /**
     * The track and the ring use the same 6 dp stroke width, so the arc lies exactly on the track.
     */
    private final Paint mTrack = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRing = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;
    private String mCircleText = "";
    private OnCircleProgressListener mListener;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTrack.setStyle(Paint.Style.STROKE);
        mTrack.setStrokeWidth(6 * density);
        mTrack.setColor(Color.LTGRAY);
        mRing.setStyle(Paint.Style.STROKE);
        mRing.setStrokeWidth(6 * density);
        mRing.setColor(0xFFD4A017);
        mText.setColor(Color.WHITE);
        mText.setTextSize(18 * density);
        mText.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnCircleProgressListener(OnCircleProgressListener listener) {
        mListener = listener;
    }

    public void setCircleText(String text) {
        mCircleText = text;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 150 draws a full ring and the listener receives 100. The listener
        // is called on every call, even when the value does not change.
        mProgress = Math.max(0, Math.min(100, progress));
        if (mListener != null) {
            mListener.onProgressChange(mProgress);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke is inset on every side because a stroke is drawn centred on the oval and
        // would otherwise be clipped at the view's edge.
        float half = mRing.getStrokeWidth() / 2;
        // The ring fits the smaller side and is centred along the larger one.
        float size = Math.min(getWidth(), getHeight());
        mOval.set((getWidth() - size) / 2 + half, (getHeight() - size) / 2 + half,
                (getWidth() + size) / 2 - half, (getHeight() + size) / 2 - half);
        canvas.drawArc(mOval, 0, 360, false, mTrack);
        // Starts at -90 degrees, the top, and sweeps clockwise: 25 gives 90 degrees, a quarter
        // ring.
        canvas.drawArc(mOval, -90, 360f * mProgress / 100, false, mRing);
        Paint.FontMetrics fm = mText.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their mean moves the baseline
        // down until the text's middle sits on the vertical centre.
        canvas.drawText(mCircleText, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, mText);
    }
}
