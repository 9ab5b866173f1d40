/*
 * Draws a row of count dots centred horizontally in the view. The dot at currentItem is filled
 * with the solid gray and the rest with the translucent gray. Setting count recomputes
 * contentWidth, and setting count or currentItem redraws, in both cases only when the value
 * changes. onSizeChanged stores the width used for centring, and onMeasure fixes the height to one
 * dot.
 */
package com.seldeno.aggocr.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import util.DensityUtils

/**
 * ViewPager 的圆点指示器
 */
class ViewPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 未命中状态下背景颜色
    private var inactiveColor = -0x1

    // 命中状态下背景颜色
    private var activeColor = -0x1

    // 指示器跟下一个指示器点之间的距离
    private val dotSpacing = DensityUtils.dpToPx(6)

    // 指示器点大小
    private val dotSize = DensityUtils.dpToPx(4).toFloat()

    // 指示器数量
    var count: Int = -1
        set(value) {
            // An equal value returns here, so nothing is recomputed or redrawn.
            if (value != field) {
                field = value
                // Zero or negative counts leave contentWidth at 0, so onDraw draws nothing.
                // Otherwise it is dots plus gaps: 3 dots give 3 × 4dp + 2 × 6dp = 24dp, before
                // conversion to px.
                if (value <= 0) {
                    contentWidth = 0
                } else {
                    // 内容的宽度，请注意，这个宽度不包含 padding 和 margin
                    contentWidth = (dotSize * value + (value - 1) * dotSpacing).toInt()
                }
                invalidate()
            }
        }

    // 当中选中的 item 位置(索引0开始)
    var currentItem: Int = -1
        set(value) {
            // A value outside 0 until count, such as the default -1, highlights no dot, so every
            // dot is drawn in the inactive color.
            if (value != field) {
                field = value
                invalidate()
            }
        }

    // 所有指示器点占用的总宽度
    private var contentWidth: Int = 0

    // 视图宽度
    private var viewWidth: Int = 0

    private fun getPaint() = paintLazy.value

    /**
     * Created on the first draw and then reused; only its color changes from dot to dot.
     */
    private val paintLazy = lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // This also covers the default count of -1, since contentWidth stays 0 until count is set
        // to a positive value.
        if (contentWidth <= 0) {
            // 内容的总长度为0的时候无法进行绘制
            return
        }
        // 获取到指示器内容的起点坐标（水平居中）
        var left = ((viewWidth - contentWidth) / 2).toFloat()
        // left starts at (viewWidth − contentWidth) / 2 using integer division: a 100 px view with
        // 24 px of content starts at 38 and advances by dotSize + dotSpacing. Content wider than
        // the view gives a negative start, and the dots overflow both edges.
        for (i in 0 until count) {
            // 选中状态设置为高亮背景颜色，否则设置为背景颜色
            val color = if (i == currentItem) activeColor else inactiveColor
            getPaint().color = color
            // 绘制圆点
            canvas.drawOval(left, 0F, left + dotSize, dotSize, getPaint())
            // 累加左边距
            left += dotSize + dotSpacing
        }
    }

    /**
     * The height spec is exact at dotSize, matching the oval drawn from y = 0 to dotSize.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 高度固定为指示器点的大小
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(dotSize.toInt(), MeasureSpec.EXACTLY))
    }

    /**
     * onDraw centres with this value, so it stays 0 until the first size change.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
    }

    init {
        // These replace the initial values before any draw; the inactive color has the same RGB as
        // the active one with a partial alpha.
        inactiveColor = Color.parseColor("#4D999999")
        activeColor = Color.parseColor("#999999")
    }
}
