/*
 * Places its children itself: child 0, the toggle button, is centred in the bottom-right corner,
 * and each other child is centred on a quarter circle around it. Opening and closing only switch
 * the items between VISIBLE and GONE, with no animation. The clicks of every child come to
 * onClick, which reports items to the listener and then toggles. Only children present when
 * inflation finishes get the click listener and start hidden, so the menu is meant to be filled
 * from XML.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fan-out menu: the first child is the button in the bottom-right corner that opens and closes
 * the menu; the other children are the items, laid out on a quarter circle around it while open.
 */
public class ArcMenu extends ViewGroup implements View.OnClickListener {

    public enum Status {
        OPEN, CLOSE
    }

    /**
     * position is the child's index, so the button (index 0) is never reported.
     */
    public interface OnMenuItemClickListener {
        /** position: 1 for the first item, 2 for the second, ... */
        void onMenuItemClick(View view, int position);

        void onMenuStateChange(View view, boolean isOpen);
    }

    private Status mCurrentStatus = Status.CLOSE;
    private OnMenuItemClickListener listener;

    public ArcMenu(Context context) {
        this(context, null);
    }

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public Status getCurrentStatus() {
        return mCurrentStatus;
    }

    /**
     * Flips the status, shows or hides items 1 and up to match, then tells the listener the new
     * state.
     */
    public void toggleMenu() {
        mCurrentStatus = mCurrentStatus == Status.OPEN ? Status.CLOSE : Status.OPEN;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(mCurrentStatus == Status.OPEN ? VISIBLE : GONE);
        }
        if (listener != null) {
            listener.onMenuStateChange(this, mCurrentStatus == Status.OPEN);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
            if (i > 0) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every click toggles, so tapping an item also closes the menu.
        int position = indexOfChild(v);
        if (position > 0 && listener != null) {
            listener.onMenuItemClick(v, position);
        }
        toggleMenu();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the parent's own specs; the view's size comes from the specs
        // alone.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View button = getChildAt(0);
        int cx = width - button.getMeasuredWidth() / 2;
        int cy = height - button.getMeasuredHeight() / 2;
        // Radius runs from the button's centre to the items' centres; for a 300×300 view and a
        // 60×60 button it is 300 − 60 = 240 px.
        int radius = Math.min(width, height) - Math.max(button.getMeasuredWidth(), button.getMeasuredHeight());
        int items = getChildCount() - 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = cx;
            int y = cy;
            if (i > 0) {
                // Items spread evenly from straight left (0) to straight up (π/2). With three
                // items and radius 240, item 2 gets π/4 and lands about 170 px left of and 170 px
                // above the button's centre; a single item sits on the diagonal.
                double angle = items == 1 ? Math.PI / 4 : Math.PI / 2 * (i - 1) / (items - 1);
                x = cx - (int) (radius * Math.cos(angle));
                y = cy - (int) (radius * Math.sin(angle));
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Each child is centred on its point at its measured size.
            child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
        }
    }
}
