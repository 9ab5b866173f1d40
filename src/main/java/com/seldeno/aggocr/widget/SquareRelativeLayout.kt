/*
 * Makes this RelativeLayout as tall as it is wide. It measures once normally, then measures again
 * with an exact height equal to the measured width.
 */
package com.seldeno.aggocr.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

/**
 * description: 正方形布局
 */

class SquareRelativeLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet
) : RelativeLayout(context, attr) {

    /**
     * 测量回调，计算出自己宽高的期望值，交给 [android.view.ViewGroup] 去执行最终的测量
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This first pass measures the children. Its result is overwritten by the final call
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // getDefaultSize with a minimum of 0 returns the spec size for AT_MOST and EXACTLY, and 0
        // for UNSPECIFIED. An unspecified width therefore gives a 0-by-0 square.
        val measuredWidth = View.getDefaultSize(0, widthMeasureSpec) // 主要用来获取宽度

        val measuredHeight = View.getDefaultSize(0, heightMeasureSpec) // 主要用来获取高度

        setMeasuredDimension(measuredWidth, measuredHeight) // 暂存本身需要的大小在缓存

        // For example, a 300 px width gives an EXACTLY 300 height spec, so the final pass sets the
        // view to 300 by 300.
        val heightSpec =
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY)
        // 重新计算高度，使高度与宽度一致
        super.onMeasure(widthMeasureSpec, heightSpec)

    }
}
