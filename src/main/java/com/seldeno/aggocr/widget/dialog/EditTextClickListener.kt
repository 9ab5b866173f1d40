/*
 * Type 0 dismisses the EditTextDialog and passes the field's current text to onConfirm. Any other
 * type dismisses it and calls onCancel.
 */
package com.seldeno.aggocr.widget.dialog

import android.view.View

class EditTextClickListener(val target: EditTextDialog, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                target.dismiss()
                val text = target.binding.contentEt.text.toString()
                target.listener?.onConfirm(text)
            }
            else -> {
                target.dismiss()
                target.listener?.onCancel()
            }
        }
    }
}
