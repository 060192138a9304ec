/*
 * Two text tabs side by side that work as a two-way switch. Each tab's click calls setIndex, which
 * recolours the tabs through showIndex and gives the listener the old and new index.
 */
package com.lorverex.silence.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Two tabs, 公历 (index 0, selected at first) and 农历 (index 1). Tapping the other tab selects it
 * and reports the change.
 */
public class IndicatorView extends LinearLayout {

    public interface OnIndicatorChangedListener {
        void onIndicatorChanged(int oldIndex, int newIndex);
    }

    private static final String[] TITLES = {"公历", "农历"};
    private final TextView[] tabs = new TextView[TITLES.length];
    private int index = 0;
    private OnIndicatorChangedListener listener;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TITLES.length; i++) {
            // A final copy of the loop index for the click listener to capture.
            final int tab = i;
            tabs[i] = new TextView(context);
            tabs[i].setText(TITLES[i]);
            tabs[i].setGravity(Gravity.CENTER);
            // Vertical padding, in pixels.
            tabs[i].setPadding(0, 16, 0, 16);
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIndex(tab);
                }
            });
            addView(tabs[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        showIndex();
    }

    public void setOnIndicatorChangedListener(OnIndicatorChangedListener listener) {
        this.listener = listener;
    }

    private void setIndex(int newIndex) {
        // Tapping the tab that is already selected does nothing, so the listener only hears real
        // changes.
        if (newIndex == index) return;
        int oldIndex = index;
        index = newIndex;
        showIndex();
        if (listener != null) listener.onIndicatorChanged(oldIndex, newIndex);
    }

    private void showIndex() {
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab gets white text on dark red; the other gets dark grey text on light
            // grey.
            tabs[i].setTextColor(i == index ? Color.WHITE : Color.DKGRAY);
            tabs[i].setBackgroundColor(i == index ? 0xFFB71C1C : 0xFFEEEEEE);
        }
    }
}
