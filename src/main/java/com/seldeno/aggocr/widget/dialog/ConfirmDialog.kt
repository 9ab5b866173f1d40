/*
 * A two-button confirmation dialog. Callers set message and confirmText and register a
 * ConfirmListener before calling show. DialogClickListener dismisses the dialog and then calls
 * onConfirm or onCancel.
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
import com.seldeno.aggocr.databinding.DialogConfirmBinding

class ConfirmDialog(context: Context) : Dialog(context) {

    interface ConfirmListener {
        fun onConfirm()
        fun onCancel()
    }

    var message: String? = null
    var confirmText: String? = "确认"
    /**
     * A val, so the cancel label always stays at its default.
     */
    val cancelText: String? = "取消"

    lateinit var binding: DialogConfirmBinding
    var mOnConfirmListener: ConfirmListener? = null

    init {
        // A tap outside the dialog never closes it, so a button press is the only way out apart
        // from back.
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            it.setDimAmount(0.7f)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // binding exists only after onCreate, which the first super.show call triggers. Reading it
        // before the first show throws.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_confirm,
            null,
            false
        )
        setContentView(binding.root)

        // Types 0 and 1 select confirm and cancel in DialogClickListener.
        binding.confirmBut.setOnClickListener(DialogClickListener(this, 0))
        binding.cancelBut.setOnClickListener(DialogClickListener(this, 1))
    }

    fun setOnConfirmListener(onConfirmListener: ConfirmListener) {
        mOnConfirmListener = onConfirmListener
    }

    override fun show() {
        // The labels are copied after super.show so that binding is set. Changes made while the
        // dialog is showing appear on the next show.
        super.show()
        binding.contentTv.text = message
        binding.confirmBut.text = confirmText
        binding.cancelBut.text = cancelText
    }
}
