/*
 * Turns WeChat login and payment events into UI actions for VipPackageActivity. The type given at
 * construction decides how every emitted value is read. Type 0 is a plain login failure, type 1 is
 * a payment result, and any other type is an authorisation result.
 */
package com.seldeno.aggocr.ui.vip

import android.widget.Toast
import androidx.lifecycle.Observer
import com.seldeno.lib_base.ext.ViewExt
import app.analytics.SnackbarHelper
import app.wxresult.WxAuthResult
import app.wxresult.WxPayResult

/**
 * 监听微信登录与支付结果
 */
class PayEventObserver(
    val activity: VipPackageActivity,
    val type: Int
) : Observer<Any?> {
     override fun onChanged(t: Any?) {
         when (type) {
             0 ->{
                 // For type 0 the emitted value is ignored: each change shows the failure toast.
                 Toast.makeText(activity.applicationContext, "登录失败", Toast.LENGTH_LONG).show()
                 ViewExt.dismissLoading();
             }
             1 ->{
                 // The cast throws if a type-1 observer receives anything other than a
                 // WxPayResult.
                 val payResult=t as WxPayResult
                 // Results tagged with another page's class name are ignored, so no loading state
                 // or message changes for them.
                 if (payResult.page == VipPackageActivity::class.java.canonicalName) {
                     //支付回调
                     if (payResult.resultCode == 0) {
                         //支付成功
                         activity.paySuccess()
                     } else {
                         //支付失败
                         ViewExt.dismissLoading();
                         SnackbarHelper.showSnackbar(activity, "支付失败");
                     }
                 }
             }
             else -> {
                 // The cast throws if the value is not a WxAuthResult.
                 val authResult = t as WxAuthResult
                 if (authResult.page == VipPackageActivity::class.java.canonicalName) {
                     //登录回调
                     if (authResult.resultCode == 0) {
                         //登录成功
                         ViewExt.showLoading(activity,"登录中...");

                         // The loading dialog shown above stays up here; nothing in this observer
                         // dismisses it on success.
                         activity.viewModel.login(authResult.loginCode)


                     } else {
                         //登录失败
                         ViewExt.dismissLoading();
                         SnackbarHelper.showLoginFailed(activity);
                     }
                 }

             }
         }
     }

}
