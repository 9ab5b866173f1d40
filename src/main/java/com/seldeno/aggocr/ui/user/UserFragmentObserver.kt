/*
 * One observer class serves three streams for UserFragment, and actionType picks the handling.
 * With 0, a WxAuthResult addressed to UserFragment either starts the backend login or shows a
 * failure snackbar. With 1, it always shows the failure snackbar. Any other value clears the view
 * model's user data.
 */
package com.seldeno.aggocr.ui.user

import androidx.lifecycle.Observer
import com.seldeno.lib_base.ext.ViewExt
import app.analytics.SnackbarHelper
import dialog.LoadingDialog
import log.Logger
import app.wxresult.WxAuthResult

class UserFragmentObserver(
    private val fragment: UserFragment,
    private val actionType: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when(actionType) {
            0 -> {
                // When actionType is 0 the value must be a WxAuthResult; a null or any other type
                // throws here.
                val wxAuthResult = value as WxAuthResult
                Logger.debug(fragment.TAG, "WxAuthResult: $wxAuthResult")
                // Results tagged with any other page's canonical name are ignored.
                if (wxAuthResult.page == UserFragment::class.java.getCanonicalName()) {
                    when(wxAuthResult.resultCode) {
                        0 -> { // 登录成功 请求后端登录接口
                            // The loading dialog is skipped while the fragment is being removed,
                            // but the login request below is still sent.
                            if (!fragment.isRemoving) {
                                // Reuses the shared ViewExt.loadingDialog and creates and stores
                                // one only when none exists.
                                ViewExt.loadingDialog ?: LoadingDialog(fragment.requireContext()).also { ViewExt.loadingDialog = it }
                                ViewExt.loadingDialog?.show()
                                ViewExt.loadingDialog?.setMessage("登录中...")
                            }
                            val userViewModel = fragment.viewModel
                            userViewModel.login(wxAuthResult.loginCode)
                        }

                        else -> { // 登录失败
                            SnackbarHelper.showLoginFailed(fragment.requireActivity())
                        }
                    }
                }
            }
            1 -> SnackbarHelper.showLoginFailed(fragment.requireActivity())
            else -> fragment.viewModel.userData.value = null
        }
    }
}
