package com.seldeno.aggocr.ui.splash

import com.seldeno.aggocr.App
import com.seldeno.aggocr.data.DataRepository
import com.seldeno.lib_base.base.BaseViewModel
import com.seldeno.lib_base.ext.launchSafely

class SplashViewModel : BaseViewModel() {
    /**
     * Starts the agreement fetch when the view model starts.
     * It runs on the process-wide view model's scope: the splash finishes at once, ending its own.
     */
    override fun start() {
        App.appViewModel.launchSafely { DataRepository.getAgreement() }
    }
}
