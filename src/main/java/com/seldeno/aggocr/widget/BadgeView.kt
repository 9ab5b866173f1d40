/*
 * Draws a filled circle sized to the smaller half-dimension of the view, with a short text centred
 * on it.
 */
package com.seldeno.aggocr.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class BadgeView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var badgeColor: Int = Color.parseColor("#FFF85D5D")

    var paint: Paint = Paint()

    var textSize: Float = 8f

    var textColor: Int = Color.WHITE

    var text: String = "9"

    var paintText: Paint = Paint()

    init {
        // The paints copy badgeColor, textColor and textSize here, so changing those properties
        // afterwards does not by itself alter the drawing.
        paint.isAntiAlias = true
        paint.color = badgeColor

        paintText.isAntiAlias = true
        paintText.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize,
                context.resources.displayMetrics)
        paintText.textAlign = Paint.Align.CENTER
        paintText.color = textColor
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val width = width / 2
        val height = height / 2
        val x = width.toFloat()
        val y = height.toFloat()
        // Radius is the smaller half-dimension; a 40 by 30 view gives centre (20, 15) and radius
        // 15.
        val radius = if (width > height) height else width
        canvas?.drawCircle(x, y, radius.toFloat(), paint)
        val textLength = paintText.measureText(text)
        val itemRect = Rect()
        paintText.getTextBounds(text, 0, text.length, itemRect)
        // Centre the text vertically on the circle
        canvas?.drawText(text, x, height + itemRect.height() / 2f, paintText)
    }

}
