/*
 * A single-line input dialog with a title, an edit field and two buttons. Callers set title, text
 * and a listener, then call show. On each show, text replaces whatever is in the field.
 * EditTextClickListener dismisses the dialog and then reports the entered text or a cancel.
 */
package com.seldeno.aggocr.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.seldeno.aggocr.R
import com.seldeno.aggocr.databinding.DialogEditTextBinding

class EditTextDialog(context: Context) : Dialog(context) {

    interface EditTextListener {
        fun onConfirm(text: String)
        fun onCancel()
    }

    var title: String? = null
    var text: String? = null
    /**
     * Both labels are vals, so the buttons always show these defaults.
     */
    val confirmText: String? = "确认"
    val cancelText: String? = "取消"

    lateinit var binding: DialogEditTextBinding
    var listener: EditTextListener? = null

    init {
        // A tap outside the dialog never closes it.
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            it.setDimAmount(0.7f)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // binding is set here, and the first super.show triggers this. Touching binding earlier
        // throws.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_edit_text,
            null,
            false
        )
        setContentView(binding.root)

        binding.confirmBut.setOnClickListener(EditTextClickListener(this, 0))
        binding.cancelBut.setOnClickListener(EditTextClickListener(this, 1))
    }

    /**
     * Same effect as setMOnConfirmListener, but this one takes a non-null listener.
     */
    fun setOnConfirmListener(onConfirmListener: EditTextListener) {
        listener = onConfirmListener
    }

    override fun show() {
        super.show()
        // Runs on every show, so text overwrites anything the user typed before.
        binding.contentEt.setText(text)
        binding.titleTv.text = title
        binding.confirmBut.text = confirmText
        binding.cancelBut.text = cancelText
    }

    /**
     * Accepts null, which clears the listener so the buttons only dismiss.
     */
    fun setMOnConfirmListener(onConfirmListener: EditTextListener?) {
        listener = onConfirmListener
    }
}
