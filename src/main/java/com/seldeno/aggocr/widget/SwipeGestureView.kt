/*
 * Turns horizontal flings on this view into direction codes for gestureCallback. A fling to the
 * right of at least threshold reports 3, and one to the left reports 1, but only while vertical
 * travel stays under that same threshold. Every touch event goes to the GestureDetector and is
 * consumed, so touches on this view do not reach views beneath it. Other gestures are ignored.
 */
package com.seldeno.aggocr.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import util.DensityUtils

/**
 * description: 处理滑动手势的视图
 */
class SwipeGestureView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attr, defStyle) {

    /**
     * Gets only 1 or 3; nothing is reported while it is null.
     */
    var gestureCallback: ((Int) -> Unit)? = null

    // 触发阈值（即滑动距离多少生效）
    private val threshold = DensityUtils.dpToPx(40)

    // 手势监测（能通过对 e1 和 e2 的位置区分出滑动的方向）
    private val gestureDetector = GestureDetector(context, object :
        GestureDetector.OnGestureListener {

        //处理ACTION_DOWN事件
        override fun onDown(e: MotionEvent): Boolean {
            // Returning false does not stop later callbacks, because onTouchEvent returns true on
            // its own and keeps receiving the whole gesture.
            return false
        }

        override fun onShowPress(e: MotionEvent) {}


        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return false
        }

        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            return false
        }

        override fun onLongPress(e: MotionEvent) {
        }

        //快速滑动：e1 为按下事件，e2 为抬起事件，velocity 速度的单位是 像素/秒
        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // Suppose threshold is 110 px and e1.x = 100, e2.x = 260, with 30 px of vertical
            // travel. Then 160 ≥ 110 and 30 < 110, so 3 is reported. A fling whose vertical travel
            // reaches the threshold reports nothing.
            if (e2.x - e1.x >= threshold && abs(e2.y - e1.y) < threshold) {
                // 向右滑动
                gestureCallback?.invoke(3)
            } else if (e1.x - e2.x >= threshold && abs(e2.y - e1.y) < threshold) {
                // 向左滑动
                gestureCallback?.invoke(1)
            }
            // Returns true even when no direction matched.
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 交给 GestureDetector 识别滑动，并消费该事件
        gestureDetector.onTouchEvent(event)
        // Returns true even if the detector recognized nothing, so the view keeps receiving MOVE
        // and UP events.
        return true
    }
}
