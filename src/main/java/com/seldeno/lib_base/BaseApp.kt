/*
 * Application base that publishes itself and its context through companion fields and owns one
 * app-wide ViewModelStore. Third-party SDKs start only through initSdk. It runs at launch when the
 * stored privacy consent is true, or later when a caller invokes it after consent. A flag checked
 * under a lock keeps the application-level setup to a single run.
 */
package com.seldeno.lib_base

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDexApplication
import com.seldeno.lib_base.utils.SpUtils
import app.config.AppConfig
import app.core.SdkInitFlag
import app.core.SdkInitializer
import kotlin.properties.Delegates

abstract class BaseApp : MultiDexApplication(), ViewModelStoreOwner {

    protected var viewModelFactory: ViewModelProvider.AndroidViewModelFactory? = null
    private lateinit var appViewModelStore: ViewModelStore

    override fun onCreate() {
        // These are assigned before initSdk below, which reads both. Reading any notNull field
        // before it is set throws IllegalStateException.
        application = this
        appContext = applicationContext
        privacyConsented = SpUtils.getBoolean("privacy_consent_key")

        super.onCreate()
        // ViewModels kept here can outlive single activities. Reading viewModelStore before this
        // line throws, because the lateinit is still unset.
        appViewModelStore = ViewModelStore()
        
        // 仅在隐私同意后初始化 SDK
        if (privacyConsented) {
            initSdk()
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)

    }

    override val viewModelStore: ViewModelStore
        get() = appViewModelStore

    companion object {
        var privacyConsented = false
            private set

        var application: Application by Delegates.notNull()
        var appContext: Context by Delegates.notNull()
        var versionCode: Int by Delegates.notNull()
        var versionName: String by Delegates.notNull()
        var coid: String by Delegates.notNull()
        var ncoid: String by Delegates.notNull()

        /** [appContext] as the purchase call in UserDataController reads it. */
        @JvmName("obtainAppContext")
        fun getAppContext(): Context = appContext

        /** SDK 初始化 */
        fun initSdk() {
            // This marks consent for the rest of the process. SdkInitializer.init runs on every
            // call, while initApplication sits behind the double-checked flag, so repeated or
            // concurrent calls run it once.
            privacyConsented = true
            SdkInitializer.init(appContext, AppConfig())
            val app = application
            if (!SdkInitFlag.initialized) {
                synchronized(SdkInitFlag::class.java) {
                    if (!SdkInitFlag.initialized) {
                        SdkInitializer.initApplication(app)
                        SdkInitFlag.initialized = true
                    }
                }
            }
        }
    }
}
