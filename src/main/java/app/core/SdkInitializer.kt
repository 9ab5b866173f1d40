/*
 * Sets up the union-id SDK the first time the object is touched. The init block stores the app
 * context, installs a DeviceInfoProvider and a no-op callback into UnionIdStore, and only then
 * calls ContextInitializer.init and Love.loadSo. The provider answers brand, model, OS type and
 * version, OAID and ids from BaseApp and cached values. It uses reflection into HarmonyOS classes,
 * SharedPreferences and a double-checked lock for the secure id. init looks up the OAID, and
 * initApplication starts UnionIdLoader on a background thread.
 */
package app.core

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.config.AppConfig
import app.log.CoroutineResults
import app.device.DeviceInfo
import app.device.OsBrandCache
import app.interceptor.NetworkInterceptor
import app.oaid.OaidHelper
import app.startup.ContextInitializer
import app.union.DeviceInfoProvider
import app.union.UnionIdCallback
import app.union.UnionIdLoader
import app.union.UnionIdStore
import com.seldeno.common.love.Love
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.utils.SpUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object SdkInitializer {

    /**
     * Always 0; nothing in this object changes it.
     */
    @JvmField
    val initState: Int = 0

    init {
        val appContext = BaseApp.appContext
        UnionIdStore.StateHolder.appContext = appContext
        CoroutineResults.formatPrice = true

        // 设置设备信息提供实现
        UnionIdStore.deviceInfo = object : DeviceInfoProvider {

            override fun onStart() {}
            override fun onResume() {}
            override fun onPause() {}
            override fun onStop() {}
            override fun onAttach() {}
            override fun onDetach() {}
            override fun onExit() {}

            override fun getBrand(): String {
                return DeviceInfo.brand()
            }

            override fun getModel(): String {
                return DeviceInfo.model()
            }

            override fun getOsType(): Int {
                // -1 means the OS type has not been detected yet
                var osType = OsBrandCache.cachedHarmony
                if (osType == -1) {
                    osType = 0
                    var isHarmony = false
                    try {
                        val buildExClass = Class.forName("com.huawei.system.BuildEx")
                        val getOsBrandMethod = buildExClass.getMethod("getOsBrand")
                        // getOsBrand is static, so the class passed as receiver is ignored. Any
                        // failure in the lookup counts as not HarmonyOS.
                        isHarmony = getOsBrandMethod.invoke(buildExClass) == "harmony"
                    } catch (ignored: Exception) {
                    }
                    if (isHarmony) {
                        osType = 1
                        OsBrandCache.cachedHarmony = 1
                    } else {
                        OsBrandCache.cachedHarmony = 0
                    }
                }
                return osType
            }

            // Unlike getOsType, nothing here is cached, so every call repeats the reflection.
            override fun getOsVersion(): String {
                var isHarmony = false
                try {
                    val buildExClass = Class.forName("com.huawei.system.BuildEx")
                    val getOsBrandMethod = buildExClass.getMethod("getOsBrand")
                    isHarmony = getOsBrandMethod.invoke(buildExClass) == "harmony"
                } catch (ignored: Exception) {
                }

                return if (isHarmony) {
                    val isHarmonyBrand = try {
                        val buildExClass = Class.forName("com.huawei.system.BuildEx")
                        val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
                        osBrand != null && "harmony".equals(osBrand.toString(), ignoreCase = true)
                    } catch (e: Throwable) {
                        false
                    }
                    var version: String? = null
                    if (isHarmonyBrand) {
                        // A null or empty system property becomes "". That sends the lookup to the
                        // getprop fallback below.
                        val platformVersion = try {
                            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
                            val value = systemPropertiesClass.getDeclaredMethod(
                                "get", String::class.java
                            ).invoke(systemPropertiesClass, "hw_sc.build.platform.version") as String?
                            if (TextUtils.isEmpty(value)) "" else value
                        } catch (e: Throwable) {
                            ""
                        }
                        version = if (TextUtils.isEmpty(platformVersion)) {
                            readPlatformVersion()
                        } else {
                            platformVersion
                        }
                    }
                    version!!
                } else {
                    // Non-HarmonyOS devices report the plain Android release string.
                    Build.VERSION.RELEASE
                }
            }

            override fun getVersionCode(): String {
                return BaseApp.versionCode.toString()
            }

            override fun getVersionName(): String {
                return BaseApp.versionName
            }

            override fun getOaid(): String {
                // The lookup goes from the in-memory value, to the saved "key_oaid" preference, to
                // OaidHelper.fetch. It stops at the first non-empty result and returns "" if all
                // three leave it empty.
                if (TextUtils.isEmpty(DeviceInfo.oaid)) {
                    DeviceInfo.oaid = SpUtils.getString("key_oaid")
                }
                if (TextUtils.isEmpty(DeviceInfo.oaid)) {
                    OaidHelper.fetch(BaseApp.appContext, AppConfig())
                }
                return if (TextUtils.isEmpty(DeviceInfo.oaid)) "" else DeviceInfo.oaid!!
            }

            override fun getSecureId(): String {
                // Double-checked locking on the NetworkInterceptor companion class means Love.g
                // runs at most once while the cached id stays non-empty, even with concurrent
                // callers.
                if (TextUtils.isEmpty(NetworkInterceptor.cachedId)) {
                    synchronized(NetworkInterceptor.Companion::class.java) {
                        if (TextUtils.isEmpty(NetworkInterceptor.cachedId)) {
                            NetworkInterceptor.cachedId = Love.g(BaseApp.appContext, "11")
                        }
                    }
                }
                return NetworkInterceptor.cachedId
            }

            override fun getCoid(): String {
                return BaseApp.coid
            }

            override fun getNcoid(): String {
                return BaseApp.ncoid
            }

            override fun getInterceptor(): NetworkInterceptor {
                // A new interceptor is returned on each call.
                return NetworkInterceptor()
            }
        }

        UnionIdStore.StateHolder.callback = object : UnionIdCallback {
            override fun onFailure() {}
            override fun onSuccess() {}
        }

        ContextInitializer.init(appContext)
        Love.loadSo()
    }

    /** Looks up the OAID; the init block above has already run by the time this is called. */
    fun init(context: Context, config: AppConfig) {
        OaidHelper.fetch(context, config)
    }

    /** Registers the device with the union-id server, on its own thread; BaseApp runs it once. */
    fun initApplication(app: Application) {
        Thread(UnionIdLoader()).start()
    }

    // Reads the HarmonyOS platform version through the getprop command
    @Suppress("DEPRECATION")
    private fun readPlatformVersion(): String? {
        // Returns null if the command cannot be started. Otherwise it returns every output line
        // joined with no separator, or null if reading fails before the text is built. Both
        // readers are closed, and errors from closing them are ignored.
        val inputStreamReader: InputStreamReader
        try {
            val process = Runtime.getRuntime().exec("getprop hw_sc.build.platform.version")
            inputStreamReader = InputStreamReader(process.inputStream)
        } catch (e: Throwable) {
            return null
        }
        var output: String? = null
        var bufferedReader: BufferedReader? = null
        try {
            bufferedReader = BufferedReader(inputStreamReader)
            val stringBuilder = StringBuilder()
            while (true) {
                val readLine = bufferedReader.readLine()
                if (readLine == null) {
                    break
                }
                stringBuilder.append(readLine)
            }
            output = stringBuilder.toString()
        } catch (e: Throwable) {
        }
        try {
            bufferedReader?.close()
        } catch (e: Throwable) {
        }
        try {
            inputStreamReader.close()
        } catch (e: IOException) {
        }
        return output
    }
}

/** Set once initApplication has run in this process; its class is the lock. */
object SdkInitFlag {
    /**
     * Volatile, so a write on one thread is seen by readers on other threads without taking the
     * lock.
     */
    @Volatile
    var initialized = false
}
