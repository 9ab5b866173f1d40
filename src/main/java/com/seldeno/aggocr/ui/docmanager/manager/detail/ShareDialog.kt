/*
 * Bottom dialog for choosing what to share and where. shareType picks the icons and labels of two
 * tabs: 1 and 2 set them, and other values keep the layout's defaults. The tab listeners record a
 * choice in currentSelection, which refresh resets to tab 0. notifySelection then maps the
 * recorded tab and shareType to an AppConst share type and passes it, with the which value, to
 * onShareTypeSelected.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import android.view.Gravity
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.R
import com.seldeno.aggocr.databinding.DialogShareFileBinding
import com.seldeno.aggocr.widget.dialog.BaseDialog
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.applyDialogStyle

/** 分享对话框 */
class ShareDialog(
        context: BaseVMBActivity<*, *>,
        private val shareType: Int
) : BaseDialog<DialogShareFileBinding>(context, R.layout.dialog_share_file, 0) {

    /**
     * Receives the share type and the which value; while it is null, a selection only dismisses
     * the dialog.
     */
    var onShareTypeSelected: ((Int, Int) -> Unit)? = null

    /**
     * -1 means no tab has been chosen; in that state notifySelection dismisses without a callback.
     */
    private var currentSelection = -1

    companion object {
        /**
         * Always dismisses. The callback fires only when the tab is 0 or 1, and the share type
         * reported depends on whether shareType is 2.
         */
        @JvmStatic
        fun notifySelection(dialog: ShareDialog, which: Int) {
            dialog.dismiss()
            when (dialog.currentSelection) {
                0 -> {
                    // For example, shareType 2 on tab 0 gives SHARE_TYPE_WORD, while shareType 1
                    // on tab 1 falls to the second branch below and gives SHARE_TYPE_PICTURES.
                    val tab0Type =
                            if (dialog.shareType == 2) {
                                AppConst.SHARE_TYPE_WORD
                            } else {
                                AppConst.SHARE_TYPE_PDF
                            }

                    dialog.onShareTypeSelected?.invoke(tab0Type, which)
                }
                1 -> {
                    val tab1Type =
                            if (dialog.shareType == 2) {
                                AppConst.SHARE_TYPE_TEXT
                            } else {
                                AppConst.SHARE_TYPE_PICTURES
                            }
                    dialog.onShareTypeSelected?.invoke(tab1Type, which)
                }
            }
        }
    }

    override fun initViews() {
        // Any shareType other than 1 or 2 leaves the images and texts as the layout defines them.
        if (shareType == 1) {
            binding.shareTypeImg1.setImageResource(R.drawable.ic_share_doc_tab_0)
            binding.shareTypeImg2.setImageResource(R.drawable.ic_share_doc_tab_1)
            binding.shareTypeText1.setText(R.string.share_dialog_tab_0_note_for_doc)
            binding.shareTypeText2.setText(R.string.share_dialog_tab_1_note_for_doc)
        } else if (shareType == 2) {
            binding.shareTypeImg1.setImageResource(R.drawable.ic_share_pictures_tab_0)
            binding.shareTypeImg2.setImageResource(R.drawable.ic_share_pictures_tab_1)
            binding.shareTypeText1.setText(R.string.share_dialog_tab_0_note_for_picture)
            binding.shareTypeText2.setText(R.string.share_dialog_tab_1_note_for_picture)
        }

        //  设置关闭按钮的操作
        binding.closeBut.setOnClickListener(DismissDialogClickListener(this))

        binding.shareTypeLay1.setOnClickListener(ShareTab0ClickListener(this))
        binding.shareTypeCheck1.setOnClickListener(ShareTab0CheckClickListener(this))

        binding.shareTypeLay2.setOnClickListener(ShareTab1ClickListener(this))
        binding.shareTypeCheck2.setOnClickListener(ShareTab1CheckClickListener(this))

        binding.wechatLay.setOnClickListener(WeChatShareClickListener(this))
        binding.qqLay.setOnClickListener(QqShareClickListener(this))
        binding.moreLay.setOnClickListener(MoreShareClickListener(this))
    }

    fun setShareType(selection: Int) {
        // Because of this guard, repeating the current choice leaves the check boxes as they are,
        // even if the user has changed them by hand.
        if (selection == currentSelection) { //  如果重复设置同一项。避免重复刷新页面。
            return
        }

        currentSelection = selection
        when (selection) {
            0 -> {
                binding.shareTypeCheck1.isChecked = true
                binding.shareTypeCheck2.isChecked = false
            }
            1 -> {
                binding.shareTypeCheck1.isChecked = false
                binding.shareTypeCheck2.isChecked = true
            }
            else -> {
                binding.shareTypeCheck1.isChecked = false
                binding.shareTypeCheck2.isChecked = false
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The dialog style is applied only while an owning activity is present.
        if (activity != null) {
            window?.applyDialogStyle()
        }
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun refresh() {
        // When tab 0 is already recorded, the guard in setShareType makes this do nothing.
        setShareType(0)
    }
}
