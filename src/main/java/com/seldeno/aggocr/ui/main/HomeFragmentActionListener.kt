/*
 * Handles the home screen buttons, with the kind given at construction choosing the action. Kinds
 * 0 and 1 open the camera with an action string. Kind 2 checks that both storage permissions are
 * held before it opens the media selector. Kind 3 and any higher kind open the VIP screen, each
 * with its own entry number. Every branch reports at least one analytics event after it starts its
 * action.
 */
package com.seldeno.aggocr.ui.main

import app.analytics.EventReporter
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import com.seldeno.aggocr.ui.mediaselector.MediaSelectorActivity
import com.seldeno.aggocr.ui.vip.VipPackageActivity
import com.seldeno.lib_base.BaseApp
import com.permissionx.guolindev.PermissionMediator

class HomeFragmentActionListener(private val fragment: HomeFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // 扫描文档
                fragment.openCameraWithPermissions("ACTION_ADD_DOC")
                // 首页添加文档按钮点击
                EventReporter.logEvent("aiqnsmw_home_wjsm_click")
            }
            1 -> {
                // 拍照识别
                fragment.openCameraWithPermissions("ACTION_ADD_TEXT")
                // 首页文字识别按钮点击
                EventReporter.logEvent("aiqnsmw_home_wzsb_click")
            }
            2 -> {
                // 相册开启需要主动申请权限
                val hasPermission = ContextCompat.checkSelfPermission(
                    BaseApp.appContext,
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    BaseApp.appContext,
                    "android.permission.READ_EXTERNAL_STORAGE"
                ) == PackageManager.PERMISSION_GRANTED
                if (!hasPermission) {
                    // 首页一点击去检测权限就显示权限框的时候
                    EventReporter.logEvent("aiqnsmw_sysauth_sdcard_gn_show")
                    // The result goes to the callback built with the fragment, so the media
                    // selector is not opened on this path.
                    PermissionMediator(fragment)
                            .permissions(listOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"))
                            .request(androidx.camera.camera2.internal.compat.workaround.CallbackDispatcher(10, fragment))
                } else {
                    val activity = fragment.requireActivity()
                    val intent = Intent(activity, MediaSelectorActivity::class.java)
                    // key_action 2 identifies this entry point to the selector.
                    intent.putExtra("key_action", 2)
                    activity.startActivity(intent)
                }
                // 首页点击图转PDF
                EventReporter.logEvent("aiqnsmw_home_picturetopdf_click")
            }
            // Kind 3 and the fallback differ only in the number passed to the VIP screen (1 here,
            // 2 below) and the event reported.
            3 -> {
                // 前往开通VIP
                VipPackageActivity.start(fragment.requireContext(), 1)
                // 首页点击VIP入口领取按钮
                EventReporter.logEvent("aiqnsmw_home_topbar_viprk_click")
            }
            else -> {
                // 前往开通VIP
                VipPackageActivity.start(fragment.requireContext(), 2)
                // 主页广告开通VIP按钮点击
                EventReporter.logEvent("aiqnsmw_home_banner_click")
            }
        }
    }


}
