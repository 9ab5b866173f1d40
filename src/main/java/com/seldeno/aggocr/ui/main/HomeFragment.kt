/*
 * Home screen fragment that wires its cards to click handlers, turns picked gallery items into
 * documents while showing a progress dialog, and opens the camera after checking permissions.
 * Picked items arrive through the event bus or onListChanged and go through replaceProviderDocs,
 * which fills the view model's list, resets progress and starts processing. The progress observer
 * then shows, advances and dismisses the dialog, and the docs observer opens the editor. When a
 * permission is refused, a dialog sends the user to the app's system settings. settingsReturnCount
 * and pendingPermissionType track that trip, so the outcome is reported the next time the fragment
 * becomes visible.
 */
package com.seldeno.aggocr.ui.main

import app.analytics.EventReporter
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seldeno.aggocr.App
import com.seldeno.aggocr.R
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.databinding.FragmentHomeBinding
import com.seldeno.aggocr.ext.createCameraPermissionDialog
import com.seldeno.aggocr.ext.createSdPermissionDialog
import com.seldeno.aggocr.ui.camera.CameraActivity
import com.seldeno.aggocr.ui.edit.PicsEditActivity
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData
import com.seldeno.aggocr.ui.vip.UserEvaluateAdapter
import com.seldeno.aggocr.widget.dialog.ProgressDialog
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.base.BaseVMBFragment
import com.seldeno.lib_base.ext.logMessage
import com.seldeno.lib_base.ext.setImageRes
import com.seldeno.lib_base.ext.setVisible
import com.jeremyliao.liveeventbus.LiveEventBus
import log.Logger
import permission.PermissionRequest
import com.seldeno.aggocr.widget.dialog.PermissionDialog

class HomeFragment : BaseVMBFragment<HomeViewModel, FragmentHomeBinding>(R.layout.fragment_home) {
    /**
     * Non-null only between the progress observer creating the dialog and dismissing it once the
     * count reaches the item count.
     */
    private var progressDialog: ProgressDialog? = null

    private val evaluateAda by lazy {
        UserEvaluateAdapter()
    }
    /**
     * Built once, on first access; if the fragment has no activity at that moment, the cached
     * value stays null and the later show call does nothing.
     */
    private val cameraPerDia by lazy {
        activity?.createCameraPermissionDialog()?.apply {
            // Confirming opens the app's system details page and sets settingsReturnCount and the
            // pending type, so onVisibilityChanged can report the outcome when the user comes
            // back.
            onConfirmClick = {
                EventReporter.logEvent("aiqnsmw_sqauth_xiangji_gn_yes_click")
                val hostActivity = this@HomeFragment.activity
                if (hostActivity != null) {
                    // Starting the settings page can throw if nothing handles the intent; the
                    // error is only printed, and the counters still advance.
                    try {
                        val intent = Intent()
                        intent.addFlags(268500992)
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        intent.data = Uri.fromParts("package", hostActivity.packageName, null)
                        hostActivity.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                settingsReturnCount++
                pendingPermissionType = 1
            }
        }
    }

    private val sdPerDia by lazy {
        // Same flow as cameraPerDia, but records pending type 2 so the storage permissions are
        // checked on return.
        activity?.createSdPermissionDialog()?.apply {
            onConfirmClick = {
                EventReporter.logEvent("aiqnsmw_sqauth_sdcard_gn_yes_click")
                val hostActivity = this@HomeFragment.activity
                if (hostActivity != null) {
                    try {
                        val intent = Intent()
                        intent.addFlags(268500992)
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        intent.data = Uri.fromParts("package", hostActivity.packageName, null)
                        hostActivity.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                settingsReturnCount++
                pendingPermissionType = 2
            }
        }
    }

    /** The storage "go to settings" dialog, for the permission result callback. */
    val storagePermissionDialog: Lazy<PermissionDialog?> = lazy { sdPerDia }

    // 跳转系统设置的进度：1=已点击跳转，2=页面已隐藏（再次可见时统计权限结果）
    private var settingsReturnCount = 0
    // 记录待检查的权限类型：1=相机权限，2=存储权限
    private var pendingPermissionType = 0

    /**
     * Two-step handshake: a hide while the count is 1 moves it to 2, and the next visible call
     * with 2 reports the result once and resets both fields; for example, confirm (1), leave for
     * settings (2), return (reported, back to 0).
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            EventReporter.logEvent("aiqnsmw_home_show")

            if (settingsReturnCount == 2) {
                settingsReturnCount = 0

                // 根据权限类型判断
                when (pendingPermissionType) {
                    1 -> {
                        // 相机权限设置
                        val hasCameraPermission =
                            ContextCompat.checkSelfPermission(
                                BaseApp.appContext,
                                Manifest.permission.CAMERA
                            ) == PackageManager.PERMISSION_GRANTED
                        if (hasCameraPermission) {
                            EventReporter.logEventOnce("aiqnsmw_auth_xiangji_gn_yes_user")
                        } else {
                            EventReporter.logEventOnce("aiqnsmw_auth_xiangji_gn_no_user")
                        }
                    }

                    // Storage counts as granted only when both write and read are granted.
                    2 -> {
                        // 存储权限设置
                        val hasStoragePermission =
                            ContextCompat.checkSelfPermission(
                                BaseApp.appContext,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(
                                    BaseApp.appContext,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                ) == PackageManager.PERMISSION_GRANTED
                        if (hasStoragePermission) {
                            EventReporter.logEventOnce("aiqnsmw_auth_sdcard_gn_yes_user")
                        } else {
                            EventReporter.logEventOnce("aiqnsmw_auth_sdcard_gn_no_user")
                        }
                    }
                }
                // 重置标志位
                pendingPermissionType = 0
            }
        } else {
            // Only a hide that follows a confirm click advances the count; other hides leave it
            // unchanged.
            if (settingsReturnCount == 1) {
                settingsReturnCount++
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val userSession = UserDataController.userSession
        val isVip = userSession?.vipStatus == 1
        val vipExpireTime = userSession?.vipExpireTime
        // Any non-null, non-zero expiry time selects the VIP header even when vipStatus is not 1;
        // a missing session gives the plain header.
        val hasExpired = vipExpireTime != null && vipExpireTime != 0L
        val logoText = if (isVip || hasExpired) {
            getString(R.string.home_main_header_vip)
        } else {
            getString(R.string.home_main_header)
        }
        mBinding.headerText.text = logoText
    }

    override fun initView() {
        // If finding or setting up the evaluation views fails, the error is logged and the click
        // and observer setup below still runs.
        try {
            mBinding.root.findViewById<ImageView>(R.id.user_evaluate_bg)
                .setImageRes(R.mipmap.common_cc)

            mBinding.root.findViewById<RecyclerView>(R.id.rv_user_evaluate).apply {
                adapter = evaluateAda
            }
        } catch (t: Throwable) {
            logMessage(throwable = t)
        }

        // Each card gets its own HomeFragmentActionListener, told apart only by the mode numbers 0
        // to 4.
        mBinding.bottomCard.setOnClickListener(HomeFragmentActionListener(this, 0))
        mBinding.topCard.setOnClickListener(HomeFragmentActionListener(this, 1))
        mBinding.middleCard.setOnClickListener(HomeFragmentActionListener(this, 2))
        mBinding.mainTop.icon.setOnClickListener(HomeFragmentActionListener(this, 3))
        mBinding.vTop.setOnClickListener(HomeFragmentActionListener(this, 4))

        // Items from the event bus are cast without checking to GalleryItemData, so a list of
        // another element type fails only when an element is read.
        LiveEventBus.get("event_home_import_pic", ArrayList::class.java)
            .observe(this) { list ->
                replaceProviderDocs(list as ArrayList<GalleryItemData>)
            }
        viewModel.progress.observe(this) { count ->
            Logger.debug("progressCount", "progressCount = $count")
            // The first non-negative count creates the dialog with its maximum set to the current
            // item count and does not call updateProgress. With 3 items: 0 creates it, 1 and 2
            // update it, and 3 fills it to 3, dismisses it and clears the field.
            if (progressDialog == null && count >= 0) {
                progressDialog = ProgressDialog(requireContext()).apply {
                    maxProgress = viewModel.galleryItems.size
                    show()
                }
            } else if (count >= viewModel.galleryItems.size) {
                progressDialog?.updateProgress(viewModel.galleryItems.size)
                progressDialog?.dismiss()
                progressDialog = null
            } else {
                progressDialog?.updateProgress(count)
            }
        }
        viewModel.docs.observe(this) { docPics ->
            Logger.debug("docPics", docPics.toString())

            PicsEditActivity.Launcher.start(
                requireActivity(),
                "action_provider_doc",
                docPics
            )
        }

        // vTop is hidden for VIP users and shown to everyone else, including when there is no
        // session.
        App.appViewModel.userChangedLiveData.observe(this) {
            val isVip = UserDataController.userSession?.vipStatus == 1
            mBinding.vTop.setVisible(!isVip)
        }
    }

    /**
     * Requests only the permissions that are still missing, then opens the camera for feature;
     * when nothing is missing, the camera opens at once.
     */
    fun openCameraWithPermissions(feature: String) {
        // 权限检查逻辑
        val permissionsToRequest = mutableListOf<String>()

        if (ContextCompat.checkSelfPermission(
                BaseApp.appContext,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionsToRequest.add(Manifest.permission.CAMERA)
        }

        // Storage is handled as one unit: if either write or read is missing, both are requested.
        if (!(ContextCompat.checkSelfPermission(
                BaseApp.appContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    BaseApp.appContext,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED)
        ) {
            permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissionsToRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        if (permissionsToRequest.isNotEmpty()) {
            // Both show events are logged whenever anything is requested, even when only one of
            // the two groups is missing.
            EventReporter.logEvent("aiqnsmw_sysauth_xiangji_gn_show")
            EventReporter.logEvent("aiqnsmw_sysauth_sdcard_gn_show")
            PermissionRequest(this)
                .permission(permissionsToRequest)
                .request { granted, _ ->
                    // A refused camera shows the "go to settings" dialog instead.
                    if (Manifest.permission.CAMERA !in permissionsToRequest || Manifest.permission.CAMERA in granted) {
                        CameraActivity.Starter.start(requireActivity(), feature, 0)
                    } else {
                        cameraPerDia?.show()
                    }
                }
        } else {
            CameraActivity.Starter.start(requireActivity(), feature, 0)
        }
    }

    companion object {
        /**
         * Progress value written by replaceProviderDocs to restart the progress observer for a new
         * batch.
         */
        const val INITIAL_VALUE = 0

        /** Hands picked gallery items to [replaceProviderDocs], for observers outside this class. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onListChanged(fragment: HomeFragment, list: ArrayList<*>) =
            fragment.replaceProviderDocs(list as ArrayList<GalleryItemData>)

    }
}

/**
 * Starts a new batch: the list is replaced, progress is reset, and then the view model builds
 * documents from docs.
 */
internal fun HomeFragment.replaceProviderDocs(
    docs: ArrayList<GalleryItemData>
) {
    // 先清空旧数据
    viewModel.galleryItems.apply {
        // Clearing first drops the previous batch, so galleryItems holds only the new items.
        clear()
        addAll(docs)
    }
    // Set after the list is filled, because the progress observer reads galleryItems.size as the
    // dialog maximum.
    viewModel.progress.value = HomeFragment.INITIAL_VALUE
    viewModel.providerDocDatas(docs)
}
