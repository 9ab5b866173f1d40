package com.seldeno.aggocr.ui.splash

import com.seldeno.aggocr.data.DataRepository
import com.seldeno.lib_base.base.BaseViewModel
import com.seldeno.lib_base.ext.launchSafely

class SplashViewModel : BaseViewModel() {
    /**
     * Starts the agreement fetch when the view model starts.
     */
    override fun start() {
        launchSafely { DataRepository.getAgreement() }
    }
}
