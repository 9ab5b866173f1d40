/*
 * Decides at launch whether to ask for privacy consent before moving on to MainActivity. Without
 * the stored flag it shows a mode 1 dialog that cannot be cancelled. Agreeing saves the flag and
 * initializes the SDK and CoroutineResults. Rejecting navigates on without saving the flag, so the
 * dialog appears again next launch. When consent is already stored, an OPEN_TYPE extra of 1 also
 * initializes CoroutineResults first.
 */
package com.seldeno.aggocr.ui.splash

import android.content.Intent
import com.seldeno.aggocr.App
import com.seldeno.aggocr.R
import com.seldeno.aggocr.data.DataRepository
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.databinding.ActivitySplashBinding
import com.seldeno.aggocr.ui.main.MainActivity
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.launchSafely
import com.seldeno.lib_base.utils.SpUtils
import app.log.CoroutineResults

class SplashAc : BaseVMBActivity<SplashViewModel, ActivitySplashBinding>(R.layout.activity_splash) {

    override fun isImmersionEnabled(): Boolean = true

    private var openType = -1

    /**
     * Built lazily, so only launches without consent create the dialog.
     */
    private val privacyDialog: PrivacyDialog by lazy {
        PrivacyDialog(this).apply {
            onReject = {
                navigateToMain()
            }
            onAgree = {
                val editor = SpUtils.editor
                editor?.putBoolean("privacy_consent_key", true)
                editor?.apply()
                BaseApp.initSdk()
                CoroutineResults.init(application)
                navigateToMain()
            }
        }
    }

    override fun initData() {
        openType = intent.getIntExtra("OPEN_TYPE", -1)
        if (!SpUtils.getBoolean("privacy_consent_key")) {
            privacyDialog.apply {
                // Back presses cannot close it, so one of its buttons picks the path.
                setCancelable(false)
                updateContent(1)
                show()
            }
        } else if (openType == 1) {
            CoroutineResults.init(application)
            navigateToMain()
        } else {
            navigateToMain()
        }
    }

    private fun navigateToMain() {
        // Both requests run on the process-wide view model's scope, so finish() doesn't cancel them.
        App.appViewModel.launchSafely { DataRepository.getServerTime() }
        App.appViewModel.launchSafely { UserDataController.refreshToken() }
        // finish removes the splash from the back stack, so Back from MainActivity does not return
        // here.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
