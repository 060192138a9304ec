/*
 * Reserves one pixel under every row and paints a translucent black line in that gap under each
 * drawn row but the last.
 */
package io.github.tortetor.music.ui.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin gray line between rows.
 */
public class DefaultDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int HEIGHT = 1;
    private final Paint mPaint = new Paint();

    public DefaultDividerDecoration() {
        // ARGB with alpha 0x1F, that is 31 of 255, about 12% opaque black.
        mPaint.setColor(0x1F000000);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, HEIGHT);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Stops one short of the child count, so the last attached child keeps its reserved pixel
        // without a line; starting at child.getBottom() the line fills exactly that offset.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            c.drawRect(left, top, right, top + HEIGHT, mPaint);
        }
    }
}
