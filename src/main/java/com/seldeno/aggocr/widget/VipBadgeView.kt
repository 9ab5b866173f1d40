/*
 * Hides itself for VIP users and shows otherwise, but only when created with a LifecycleOwner
 * context. While attached, it registers a VipStatusObserver on
 * App.appViewModel.userChangedLiveData. Detaching removes that observer and forgets the owner.
 */
package com.seldeno.aggocr.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.seldeno.aggocr.App

/**
 * description: 易加入监听的vip控件
 */
class VipBadgeView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : ImageView(context, attr, defStyle) {

    /**
     * Lazy, so the same observer instance is reused, and removeObserver removes the same instance
     * that observe registered.
     */
    private val observerLazy = lazy { VipStatusObserver(this) }

    private val observer: VipStatusObserver
        get() = observerLazy.value

    private var lifecycleOwner: LifecycleOwner? = null

    init {
        // With any other context, lifecycleOwner stays null and the badge never observes anything.
        if (context is LifecycleOwner) {
            lifecycleOwner = context
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleOwner?.let {
            App.appViewModel.userChangedLiveData.observe(it, observer)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleOwner?.let {
            App.appViewModel.userChangedLiveData.removeObserver(observer)
        }
        // The owner is set only in init. Once cleared here, attaching the same view again does not
        // resume observing.
        lifecycleOwner = null
    }
}
