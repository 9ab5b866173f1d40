/*
 * Keeps the device's identifiers in mutable process-wide fields and answers build facts from
 * android.os.Build, using an empty string where a value is null. The channel is a fixed constant.
 * The device id is read from Settings.Secure on every call and is not cached here.
 */
package app.device

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import com.seldeno.lib_base.BaseApp

/**
 * The process-wide cache of this device's identifiers. Each value is filled from its store on
 * first use by the callers.
 */
object DeviceInfo {
    var unionId: String? = null
    var appDeviceId: String? = null
    var firstLinkTime: String? = null
    var oaid: String? = null

    /** The store this build was installed from. */
    const val CHANNEL = "official"

    fun installChannel(): String = CHANNEL

    fun brand(): String = Build.BRAND ?: ""

    fun model(): String = Build.MODEL ?: ""

    @SuppressLint("HardwareIds")
    fun getDeviceId(): String? =
        Settings.Secure.getString(BaseApp.appContext.contentResolver, Settings.Secure.ANDROID_ID)
}
