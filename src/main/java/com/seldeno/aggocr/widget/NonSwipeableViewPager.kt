package com.seldeno.aggocr.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 *  description:无法滑动的 [ViewPager]
 */
class NonSwipeableViewPager(context: Context, attr: AttributeSet?) : ViewPager(context, attr) {
    // 不把触摸事件交给 ViewPager 处理，从而禁用滑动

    // interceptTouch 为 true 时消费所有事件
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Never calls super, so the pager itself never swipes. Pages change only in code.
        return interceptTouch
    }

    // interceptTouch 为 true 时截断所有事件传递，不再向子 View 分发
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return interceptTouch
    }

    /**
     * When false, the pager neither intercepts nor handles touches, so children still get them.
     * When true, every touch is taken and children get nothing.
     */
    var interceptTouch: Boolean = false
}
