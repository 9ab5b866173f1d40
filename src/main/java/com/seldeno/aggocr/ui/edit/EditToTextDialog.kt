/*
 * Shows a bottom-anchored dialog that displays `title` and has close, confirm and dismiss buttons.
 * `initViews` gives each button an `EditToTextDialogButtonListener` with its own kind code.
 */
package com.seldeno.aggocr.ui.edit

import android.os.Bundle
import android.view.Gravity
import com.seldeno.aggocr.R
import com.seldeno.aggocr.databinding.LayoutPicsEditToTextBottomSheetBinding
import com.seldeno.aggocr.widget.dialog.BaseDialog
import com.seldeno.lib_base.base.BaseVMBActivity

class EditToTextDialog(context: BaseVMBActivity<*,*>) :
    BaseDialog<LayoutPicsEditToTextBottomSheetBinding>(context, R.layout.layout_pics_edit_to_text_bottom_sheet, R.style.DialogTheme) {

    /**
     * 标题文字
     */
    var title: String = "文字识别"

    /**
     * 点击确认按钮后的回调
     */
    var onConfirm: (() -> Unit)? = null

    /**
     * 点击另一按钮后的回调
     */
    var onDismiss: (() -> Unit)? = null

    override fun getGravity(): Int = Gravity.BOTTOM
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        // Kind codes 0, 1 and 2 map to the branches in `EditToTextDialogButtonListener`. Close
        // only dismisses, so neither callback fires.
        binding.closeButton.setOnClickListener(EditToTextDialogButtonListener(this, 0))
        binding.confirmButton.setOnClickListener(EditToTextDialogButtonListener(this, 1))
        binding.dismissButton.setOnClickListener(EditToTextDialogButtonListener(this, 2))
        // `title` is copied into the view only here, so a title assigned after `initViews` runs is
        // not shown.
        binding.titleText.text = title
    }
}
