package com.seldeno.aggocr

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Process-wide state. One event, the time at which the user or their VIP state last changed, is
 * posted on login, token refresh, logout and payment, and read under each screen's own name.
 */
class AppViewModel : ViewModel() {
    val userChangedLiveData = MutableLiveData<Long>()
    val userChangeTime get() = userChangedLiveData
    val lastRefreshTime get() = userChangedLiveData
    val vipTime get() = userChangedLiveData
    val progress get() = userChangedLiveData
}
