/*
 * lastRefreshTime is not a separate stream: its getter returns the same MutableLiveData, so
 * observers of either name see every posted value.
 */
package com.seldeno.aggocr

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Process-wide state. One event, the time at which the user or their VIP state last changed, is
 * posted on login, token refresh, logout and payment; the VIP screen's order check posts it as
 * [lastRefreshTime].
 */
class AppViewModel : ViewModel() {
    val userChangedLiveData = MutableLiveData<Long>()
    val lastRefreshTime get() = userChangedLiveData
}
