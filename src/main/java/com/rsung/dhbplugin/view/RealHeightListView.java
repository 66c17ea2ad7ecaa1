package com.rsung.dhbplugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list view as tall as all its rows, for lists placed inside a scrolling page.
 */
public class RealHeightListView extends ListView {

    public RealHeightListView(Context context) {
        super(context);
    }

    public RealHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RealHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift keeps the size within a measure spec's size bits. AT_MOST with this size lets
        // the list measure every row and take their full height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
