/*
 * An image view that the user turns with one finger around its center. On touch down, onTouch
 * records the view's on-screen bounds, the raw touch point and the current rotation. Each later
 * move event goes to delDrag, which adds the signed angle swept from the last touch point to the
 * new one, measured around the recorded center, and applies the total with setRotation. The last
 * point is updated after every move, so the angles add up step by step.
 */
package com.lorverex.silence.widget;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 可用手指拖动旋转的图片
 */
public class RotateImageView extends AppCompatImageView implements View.OnTouchListener{
    private static String TAG = "sxlwof";

    /**
     * Running rotation in degrees, seeded from the view on each touch down.
     */
    private float oriRotation=0;
    public RotateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTouchListener(this);
    }

    public RotateImageView(Context context) {
        this(context, null);
        setOnTouchListener(this);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setOnTouchListener(this);
    }



    /**
     * Screen-space bounds captured at touch down; the center used while dragging comes from these,
     * not from the live layout.
     */
    int oriLeft, oriRight, oriTop, oriBottom;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();
        int maskedAction = action & MotionEvent.ACTION_MASK;
        if (maskedAction == MotionEvent.ACTION_DOWN) {
            // The bounds are taken on screen, as the raw touch points are: the parent's place on
            // screen plus the view's place in the parent.
            int[] parentOnScreen = new int[2];
            ((View) v.getParent()).getLocationOnScreen(parentOnScreen);
            oriLeft = parentOnScreen[0] + v.getLeft();
            oriRight = parentOnScreen[0] + v.getRight();
            oriTop = parentOnScreen[1] + v.getTop();
            oriBottom = parentOnScreen[1] + v.getBottom();
            lastY = (int) event.getRawY();
            lastX = (int) event.getRawX();

            oriRotation = v.getRotation();

        }

        delDrag(v, event, maskedAction);

        invalidate();
        // Returning true consumes the down event, which keeps the rest of the gesture's move
        // events coming to this listener.
        return true;
    }

    protected int lastX;
    protected int lastY;


    /**
     * Only ACTION_MOVE has an effect; up and cancel leave the rotation where the last move put it.
     */
    protected void delDrag(View v, MotionEvent event, int action) {

        int x;
        int y ;
        switch (action) {

            case MotionEvent.ACTION_MOVE:
                // 移动中按转过的角度旋转
                x = (int) event.getRawX();
                y = (int) event.getRawY();

                Point ptCenter = new Point(oriLeft + (oriRight-oriLeft)/2, oriTop+(oriBottom-oriTop)/2);
                Point ptFrom = new Point(lastX, lastY);
                Point ptTo = new Point((int)event.getRawX(), (int)event.getRawY());

                float angle = angle(ptCenter, ptFrom, ptTo);

                oriRotation +=angle;
                v.setRotation(oriRotation);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            default:
                break;
        }

    }
    /**
     * Gets the unsigned angle at center from the law of cosines and its sign from the cross
     * product of the two vectors. With center (0,0), a (10,0) and b (0,10): ac2 = bc2 = 100 and
     * ab2 = 200, so cos is 0 and the angle is 90°; the cross product, 100, is positive, so the
     * result is +90.
     */
    public float angle(Point center, Point a, Point b) {
        float ac2 = (a.x - center.x) * (a.x - center.x) + (a.y - center.y) * (a.y - center.y);
        float bc2 = (b.x - center.x) * (b.x - center.x) + (b.y - center.y) * (b.y - center.y);
        float ab2 = (a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y);

        // Screen y grows downward, so a positive cross product is a clockwise sweep on screen, the
        // same direction setRotation treats as positive.
        boolean positive = (a.x - center.x) * (b.y - center.y) - (a.y - center.y) * (b.x - center.x) > 0;

        double cosc = (ac2 + bc2 - ab2) / (2.0 * Math.sqrt(ac2) * Math.sqrt(bc2));
        // Rounding can push cos slightly past ±1, where acos gives NaN. A point on the center
        // gives 0/0, NaN too, and counts as no turn.
        if (cosc > 1 || Double.isNaN(cosc)) cosc = 1;else if (cosc < -1) cosc = -1;
        double angle = Math.acos(cosc);
        return (float)(positive ? Math.toDegrees(angle) : -Math.toDegrees(angle));
    }

}
