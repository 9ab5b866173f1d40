/*
 * Extends RelativeLayout and hands corner rounding to GeneralRoundViewImpl, created in each
 * constructor with this view, its attributes and the GeneralRoundRelativeLayout styleable and
 * corner-radius index. Child drawing is wrapped between the helper's before and after calls, and
 * setCornerRadius forwards to it.
 */
package com.seldeno.lib_base.widget.minminaya.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.seldeno.lib_base.R
import roundlayout.GeneralRoundViewImpl

class GeneralRoundRelativeLayout : RelativeLayout {
    private lateinit var generalRoundViewImpl: GeneralRoundViewImpl

    /**
     * Delegates to the two-argument constructor, so the helper is created on this path too.
     */
    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        generalRoundViewImpl = GeneralRoundViewImpl(
            this, context, attrs, R.styleable.GeneralRoundRelativeLayout,
            R.styleable.GeneralRoundRelativeLayout_gr_corner_radius
        )
    }

    /**
     * Repeats the helper setup because this path calls super with defStyle instead of delegating.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        generalRoundViewImpl = GeneralRoundViewImpl(
            this,
            context,
            attrs,
            R.styleable.GeneralRoundRelativeLayout,
            R.styleable.GeneralRoundRelativeLayout_gr_corner_radius
        )
    }

    /**
     * The before call must precede and the after call follow super.dispatchDraw, so the helper's
     * work brackets all child drawing.
     */
    override fun dispatchDraw(canvas: Canvas) {
        generalRoundViewImpl.beforeDispatchDraw()
        super.dispatchDraw(canvas)
        generalRoundViewImpl.afterDispatchDraw()
    }

    protected override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // fails if the round view policy has not been initialized yet
        generalRoundViewImpl.generalRoundViewPolicy
    }

    fun setCornerRadius(cornerRadius: Float) {
        generalRoundViewImpl.setCornerRadius(cornerRadius)
    }
}
