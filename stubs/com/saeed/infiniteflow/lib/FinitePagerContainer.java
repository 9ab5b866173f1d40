package com.saeed.infiniteflow.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Stand-in for InfiniteFlow's FinitePagerContainer (com.saeed.infiniteflow, not served by Maven
 * Central): a frame around a narrower ViewPager2 that lets the neighbouring pages show beside it
 * and hands touches on them to the pager, so they can be swiped and tapped too.
 */
public class FinitePagerContainer extends FrameLayout {
    private ViewPager2 pager;

    public FinitePagerContainer(Context context) {
        this(context, null);
    }

    public FinitePagerContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FinitePagerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ViewPager2) {
                pager = (ViewPager2) child;
                pager.setClipChildren(false);
                // The pages live in the pager's RecyclerView, which must not clip them either.
                View inner = pager.getChildAt(0);
                if (inner instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) inner).setClipChildren(false);
                    ((android.view.ViewGroup) inner).setClipToPadding(false);
                }
                break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pager == null) {
            return super.onTouchEvent(ev);
        }
        // A touch beside the pager is moved into its coordinates and handed on.
        MotionEvent moved = MotionEvent.obtain(ev);
        moved.offsetLocation(-pager.getLeft(), -pager.getTop());
        boolean handled = pager.dispatchTouchEvent(moved);
        moved.recycle();
        return handled;
    }
}
