/*
 * Routes a click by type. Types 0 and 1 dismiss a ConfirmDialog, then call onConfirm or onCancel.
 * Any other value treats the target as a BaseDialog and dismisses it only when it is showing and
 * both its cancelable and canceledOnTouchOutside flags are true.
 */
package com.seldeno.aggocr.widget.dialog

import android.app.Dialog
import android.view.View

class DialogClickListener(val target: Dialog, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (target as ConfirmDialog).dismiss()
                target.mOnConfirmListener?.onConfirm()
            }
            1 -> {
                (target as ConfirmDialog).dismiss()
                target.mOnConfirmListener?.onCancel()
            }
            else -> {
                (target as BaseDialog<*>).let {
                    if (it.isShowing) {
                        if (it.cancelable && it.canceledOnTouchOutside) {
                            it.dismiss()
                        }
                    }
                }
            }
        }
    }
}
