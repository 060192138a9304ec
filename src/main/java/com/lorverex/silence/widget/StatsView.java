package com.lorverex.silence.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The five-element chart of the reports and the home tab: StatsMiniView's chart under this name.
 */
public class StatsView extends StatsMiniView {
    public StatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
