/*
 * Draws a horizontal line with round caps in paintColor with a 3 dip stroke, centred in the view
 * and half as long as the view is wide.
 */
package com.seldeno.aggocr.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.seldeno.lib_base.BaseApp

class DragHandleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var paintColor: Int = Color.parseColor("#26333333")

    var paint: Paint = Paint()

    init {
        paint.isAntiAlias = true
        paint.color = paintColor
        paint.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f,
                BaseApp.appContext.resources.displayMetrics)
        paint.strokeCap = Paint.Cap.ROUND
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val width = width / 2
        val height = height / 2
        val x = width.toFloat()
        val y = height.toFloat()
        // lineLength is a quarter of the full width on each side of the centre; an 80 px wide view
        // draws from x 20 to x 60, and the round caps extend each end by half the stroke.
        val lineLength = this.width / 4f
        canvas?.drawLine(x - lineLength, y, x + lineLength, y, paint)

    }
}
