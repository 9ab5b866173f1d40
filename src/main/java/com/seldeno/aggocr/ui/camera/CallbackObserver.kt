/*
 * Adapts a plain function to a LiveData Observer: each change is passed straight to the callback,
 * and every kind value gives the same behavior.
 */
package com.seldeno.aggocr.ui.camera

import androidx.lifecycle.Observer

class CallbackObserver<T>(private val callback: (T) -> Unit, private val kind: Int) : Observer<T> {

    override fun onChanged(t: T) {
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
