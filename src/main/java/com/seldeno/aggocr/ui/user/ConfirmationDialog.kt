/*
 * A confirmation dialog with a fixed 300dp width. Its message and button labels live in plain
 * fields, and refresh() copies them onto the views. initViews loads the default button labels and
 * hands this dialog to the cancel and confirm click listeners.
 */
package com.seldeno.aggocr.ui.user

import com.seldeno.aggocr.R
import com.seldeno.aggocr.databinding.DialogConfirmationBinding
import com.seldeno.aggocr.widget.dialog.BaseDialog
import util.DensityUtils

class ConfirmationDialog(context: UserInfoActivity): BaseDialog<DialogConfirmationBinding>(context, R.layout.dialog_confirmation, 0) {
    @JvmField var onConfirm: (() -> Unit)? = null // 外部传入的确定操作
    var message = ""
    var confirmText = ""
    var cancelText = ""
    val boldMessage= true
    val boldConfirm= true
    val boldCancel= true
    val boldTitle= true

    /** Whether the buttons close the dialog before acting; read by the Java click listeners. */
    @JvmField val boldFlag = true

    override fun initViews() {
        // 设置默认文本
        cancelText = context.getString(R.string.cancel)
        // Any cancelText or confirmText set before initViews runs is replaced here by the resource
        // strings.
        confirmText = context.getString(R.string.confirmation)

        binding.cancelBut.setOnClickListener(ConfirmDialogDismissClickListener(this))
        binding.confirmationBut.setOnClickListener(ConfirmDialogActionClickListener(this))
    }

    /**
     * The views show field values only as of the last refresh, so changing message afterwards
     * needs another refresh call.
     */
    override fun refresh() {
        binding.messageText.text = message
        binding.messageText.paint.isFakeBoldText = boldMessage
        binding.cancelBut.text = cancelText
        binding.cancelBut.paint.isFakeBoldText = boldCancel
        binding.confirmationBut.text = confirmText
        binding.confirmationBut.paint.isFakeBoldText = boldConfirm
    }

    // 固定宽度 300dp
    override fun getContentWidth(): Int {
        return DensityUtils.dpToPx(300)
    }
}
