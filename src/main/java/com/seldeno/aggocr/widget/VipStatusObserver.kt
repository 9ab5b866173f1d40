/*
 * Sets one badge's visibility each time userChangedLiveData emits, ignoring the Long value and
 * reading the current session's vipStatus.
 */
package com.seldeno.aggocr.widget

import android.view.View
import androidx.lifecycle.Observer
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.lib_base.ext.visible

/**
 * description: 根据 VIP 状态切换徽标的显示
 */
class VipStatusObserver(val badge: VipBadgeView) : Observer<Long> {


    override fun onChanged(t: Long) {
        // A null session counts as not VIP, so the badge is shown.
        val isNotVip = UserDataController.userSession?.vipStatus != 1
        if (isNotVip) {
            badge.visible()
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout; the check skips
            // writing a value that is already set.
            if (badge.visibility != View.INVISIBLE) {
                badge.visibility = View.INVISIBLE // VIP 用户隐藏徽标，但保留占位
            }
        }
    }
}
