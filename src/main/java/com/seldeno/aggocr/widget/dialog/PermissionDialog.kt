/*
 * A fixed-width permission prompt built on BaseDialog. Callers set the title, content and button
 * texts, which refresh copies to the views on every show. The button click listeners are attached
 * once in initViews.
 */
package com.seldeno.aggocr.widget.dialog

import androidx.fragment.app.FragmentActivity
import com.seldeno.aggocr.R
import com.seldeno.aggocr.databinding.DialogPermissionBinding
import util.DensityUtils

class PermissionDialog(
    activity: FragmentActivity
) :  BaseDialog<DialogPermissionBinding>(activity, R.layout.dialog_permission, 0) {
    // 标题和内容
    var title: String? = ""
    var content: String? = ""

    // 按钮文字
    var cancelText: String? = ""
    var confirmText: String? = ""

    // 按钮回调
    @JvmField var onConfirmClick: (() -> Unit)? = null
    @JvmField var onCancelClick: (() -> Unit)? = null

    // 是否自动关闭弹窗，默认true
    @JvmField val autoDismiss = true

    override fun getContentWidth(): Int {
        // The layout width is replaced only when it is negative, so this 300dp applies only to
        // match_parent or wrap_content roots.
        return DensityUtils.dpToPx(300)
    }

    override fun initViews() {
        binding.cancelBut.setOnClickListener(
            DialogCancelClickListener(this)
        )
        binding.confirmationBut.setOnClickListener(
            DialogConfirmClickListener(this)
        )
    }

    override fun refresh() {
        // A null or empty field keeps the text already on that view. Clearing a value after a show
        // does not blank the view.
        if (!title.isNullOrEmpty()) {
            binding.titleTv.text = title
        }
        if (!content.isNullOrEmpty()) {
            binding.contentTv.text = content
        }
        if (!cancelText.isNullOrEmpty()) {
            binding.cancelBut.text = cancelText
        }
        if (!confirmText.isNullOrEmpty()) {
            binding.confirmationBut.text = confirmText
        }
    }
}
