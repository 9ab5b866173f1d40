package com.seldeno.aggocr.ui.camera

import androidx.lifecycle.Observer

class CallbackObserver(private val callback: (Any?) -> Unit, private val kind: Int) : Observer<Any> {

    override fun onChanged(t: Any?) {
        // Both branches forward the value unchanged, so kind has no effect.
        when(kind) {
            OBSERVER_SHOW_MSG -> {
                callback(t)
            }
            else -> {
                callback(t)
            }
        }
    }

    companion object {
        const val OBSERVER_SHOW_MSG = 0
    }
}
