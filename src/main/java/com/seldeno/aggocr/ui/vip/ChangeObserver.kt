/*
 * Forwards every changed value unchanged to callback; type 0 to 4 and any other value all take the
 * same path, so type does not alter behaviour.
 */
package com.seldeno.aggocr.ui.vip

import androidx.lifecycle.Observer

class ChangeObserver(
    val callback: (Any?) -> Unit,
    val type: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                callback(t)
            }
            1 -> {
                callback(t)
            }
            2 -> {
                callback(t)
            }
            3 -> {
                callback(t)
            }
            4 -> {
                callback(t)
            }
            else -> {
                callback(t)
            }
        }
    }
}
