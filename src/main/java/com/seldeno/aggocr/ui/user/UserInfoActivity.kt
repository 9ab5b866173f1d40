/*
 * Shows the signed-in user's avatar and nickname and offers logout and account deletion, each
 * behind a ConfirmationDialog. The dialogs are Lazy holders exposed with @JvmField and are created
 * on first access to value. Confirming hands the view-model call to App.appViewModel.launchSafely
 * and then closes the activity at once.
 */
package com.seldeno.aggocr.ui.user

import android.graphics.Paint
import com.seldeno.aggocr.R
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.databinding.ActivityUserInfoBinding
import com.seldeno.lib_base.base.BaseVMBActivity
import com.bumptech.glide.Glide
import com.seldeno.aggocr.App
import com.seldeno.lib_base.ext.launchSafely

class UserInfoActivity :
    BaseVMBActivity<UserInfoViewModel, ActivityUserInfoBinding>(R.layout.activity_user_info) {

    /**
     * finish() runs right after the logout call is launched, so the screen closes without waiting
     * for it to finish.
     */
    @JvmField val logoutDialog = lazy {
        ConfirmationDialog(this).apply {
            message = getString(R.string.logout_dialog_tip)
            onConfirm = {
                App.appViewModel.launchSafely({ viewModel.logout() })
                finish()
            }
        }
    }

    @JvmField val cancellationDialog = lazy {
        ConfirmationDialog(this).apply {
            message = getString(R.string.cancellation_account_dialog_tip)
            onConfirm = {
                App.appViewModel.launchSafely({ viewModel.deleteUser() })
                finish()
            }
        }
    }

    override fun initData() {
        // Assigning paint.flags replaces every existing paint flag, anti-aliasing included, which
        // is why isAntiAlias is set again right after.
        binding.run {
            // 添加下划线（注销账号按钮）
            cancellationAccount.paint.flags = (Paint.UNDERLINE_TEXT_FLAG)
            // 设置抗锯齿
            cancellationAccount.paint.isAntiAlias = true
            // 设置标题粗体
            titleLayout.binding.tvTitleText.paint.isFakeBoldText = true
            logout.setOnClickListener(LogoutClickListener(this@UserInfoActivity))
            cancellationAccount.setOnClickListener(CancelAccountClickListener(this@UserInfoActivity))
        }

        // getUserSession()!! assumes a session exists whenever isLoggedIn() is true.
        if (UserDataController.isLoggedIn()) {
            // Avatar and nickname load only when logged in; otherwise the layout's defaults stay.
            val info = UserDataController.getUserSession()!!.profilePhoto
            Glide.with(this).load(info).placeholder(com.seldeno.lib_base.R.drawable.ic_default_img)
                .circleCrop()
                .into(binding.userHeadImage)
            binding.userName.text = UserDataController.getUserSession()!!.nickname
        }
    }

    override fun isImmersionEnabled(): Boolean = true
}
