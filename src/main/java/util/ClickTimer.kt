package util

import com.seldeno.lib_base.ext.ViewExt

/**
 * 防止快速点击的时间戳，与 [ViewExt.lastClickTime] 是同一个值
 */
object ClickTimer {
    var lastClickTime: Long
        get() = ViewExt.lastClickTime
        set(value) {
            ViewExt.lastClickTime = value
        }
}
