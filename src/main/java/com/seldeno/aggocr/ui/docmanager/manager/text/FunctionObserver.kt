/*
 * Passes every observed value to the callback unchanged; each branch on kind makes the same call.
 */
package com.seldeno.aggocr.ui.docmanager.manager.text

import androidx.lifecycle.Observer

class FunctionObserver(
    private val callback: (Any?) -> Unit, private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> callback.invoke(value)
            1 -> callback.invoke(value)
            else -> callback.invoke(value)
        }
    }
}
