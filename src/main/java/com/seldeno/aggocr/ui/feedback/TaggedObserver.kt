/*
 * Routes an observed value by kind. A kind of 0 hides the new-message marker on a
 * FeedbackActivity. Any other kind passes the value to HomeFragment.onListChanged. The owner must
 * match the kind, or the cast fails.
 */
package com.seldeno.aggocr.ui.feedback

import androidx.lifecycle.Observer
import com.seldeno.aggocr.ui.main.HomeFragment

/**
 * 功能说明：按 kind 分发到 FeedbackActivity 或 HomeFragment 的观察者
 */
class TaggedObserver(private val kind: Int, private val owner: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (owner as FeedbackActivity).setNewMessageVisible(false)
            else -> HomeFragment.onListChanged(owner as HomeFragment, value as ArrayList<*>)
        }
    }
}
