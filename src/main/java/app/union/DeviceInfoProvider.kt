/*
 * Combines lifecycle hooks and device getters, which implementers must supply, with default
 * members built on them or on fixed values. The defaults that read preferences need
 * DevicePrefs.init to have run first.
 */
package app.union

import app.device.DeviceInfo
import app.device.DevicePrefs
import app.interceptor.NetworkInterceptor

/**
 * What the union-id SDK asks of the app. SdkInitializer implements the abstract members; the others
 * answer from them or from the SDK's own settings.
 */
interface DeviceInfoProvider {
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onAttach()
    fun onDetach()
    fun onExit()

    fun getBrand(): String
    fun getModel(): String
    fun getOsType(): Int
    fun getOsVersion(): String
    fun getVersionCode(): String
    fun getVersionName(): String
    fun getOaid(): String
    fun getSecureId(): String
    fun getCoid(): String
    fun getNcoid(): String
    fun getInterceptor(): NetworkInterceptor

    fun channel(): String = DeviceInfo.installChannel()
    /**
     * When no union id has been stored, this returns an empty string, through the default of
     * DevicePrefs.getString.
     */
    fun unionId(): String = DevicePrefs.getInstance().getString("report_info_unionid")

    /** The app's id and keys at the union server; the server stand-in shares them. */
    fun getSignKey(): String = "YOUR_SIGN_KEY"
    fun encryptKey(): String = "YOUR_ENCRYPT_KEY"
    /**
     * Joins the two ids with an underscore; for example, coid "a" and ncoid "b" give "a_b".
     */
    fun getAppId(): String = getCoid() + "_" + getNcoid()
    fun getImei2(): String = ""
    fun getReportUrl(): String = "https://uid.service.example/device/uid"
    fun deviceReportUrl(): String = "http://uid.service.example/device/system"
}
