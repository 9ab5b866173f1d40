package com.seldeno.aggocr

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.seldeno.aggocr.init.Cockroach
import com.seldeno.aggocr.init.CrashLogWriter
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.utils.SpUtils
import util.DensityUtils
import app.log.CoroutineResults

class App : BaseApp() {

    companion object {
        lateinit var appViewModel: AppViewModel
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        BaseApp.versionCode = 100
        BaseApp.versionName = "1.0.0"
        BaseApp.coid = "21"
        BaseApp.ncoid = "1"
        DensityUtils.enabled = false
    }

    init {
        // Runs when the Application object is constructed, before attachBaseContext, so OpenCV
        // native methods are linked before any component uses them.
        System.loadLibrary("opencv_java4")
    }

    override fun onCreate() {
        super.onCreate()
        if (viewModelFactory == null) {
            viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        }
        // Scoped to the Application, so it lives for the whole process. Reading appViewModel
        // before onCreate throws.
        appViewModel = ViewModelProvider(this, viewModelFactory!!).get(AppViewModel::class.java)
        // Uncaught exceptions are written to a crash log (CrashLogWriter) instead of ending the app.
        Cockroach.install(CrashLogWriter())
        if (SpUtils.getBoolean("privacy_consent_key")){
            // Initialization that only runs once the user has accepted the privacy policy
            CoroutineResults.init(this)
        }
    }


}
