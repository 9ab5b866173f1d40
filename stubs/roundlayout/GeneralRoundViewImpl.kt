package roundlayout

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Stands in for the rounded-layout library's helper (not on Maven Central). It clips [view] and its
 * children to a rounded rectangle of the corner radius read from the given styleable, through the
 * view's outline, so the clip follows every size change.
 */
class GeneralRoundViewImpl(
    private val view: View,
    context: Context,
    attrs: AttributeSet?,
    styleable: IntArray,
    cornerRadiusIndex: Int
) {
    private var cornerRadius: Float

    /** Supplies the rounded outline the view is clipped to. */
    val generalRoundViewPolicy: ViewOutlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(v: View, outline: Outline) {
            outline.setRoundRect(0, 0, v.width, v.height, cornerRadius)
        }
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, styleable)
        cornerRadius = typedArray.getDimension(cornerRadiusIndex, 0f)
        typedArray.recycle()
        view.outlineProvider = generalRoundViewPolicy
        view.clipToOutline = true
    }

    /** Before the children draw: the outline must match the current size and radius. */
    fun beforeDispatchDraw() {
        val clip = cornerRadius > 0f
        if (view.clipToOutline != clip) {
            view.clipToOutline = clip
        }
    }

    /** After the children draw; the outline clip needs no restoring. */
    fun afterDispatchDraw() {
    }

    fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
        view.invalidateOutline()
        view.invalidate()
    }
}
