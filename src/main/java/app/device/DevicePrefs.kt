/*
 * Wraps one private SharedPreferences file behind a singleton that is created lazily. init must
 * run before getInstance, which otherwise throws on the null store. The store keeps the
 * application context, so no activity is held. Reads fall back to a default value, and writes are
 * applied asynchronously.
 */
package app.device

import android.content.Context
import android.content.SharedPreferences

/**
 * The union-id SDK's own preferences: union id, app device id, first-link time, the identifiers
 * it sent and whether the device report succeeded.
 */
class DevicePrefs private constructor(context: Context) {

    @JvmField
    val preferences: SharedPreferences? = context.getSharedPreferences("union_id_prefs", Context.MODE_PRIVATE)

    /**
     * A single editor, made at construction, is shared by every putString call, and each call
     * applies its change at once.
     */
    @JvmField
    val editor: SharedPreferences.Editor? = preferences?.edit()

    val prefs: SharedPreferences? get() = preferences

    fun getString(key: String): String = getString(key, "")

    fun getString(key: String, defValue: String): String = preferences?.getString(key, defValue) ?: defValue

    fun putString(key: String, value: String?) {
        editor?.putString(key, value)?.apply()
    }

    companion object {
        @Volatile
        private var store: DevicePrefs? = null

        @JvmStatic
        fun init(context: Context) {
            // This is double-checked locking on the volatile store. Only the first init creates
            // the instance; later calls are ignored, even when they pass another context.
            if (store == null) {
                synchronized(DevicePrefs::class.java) {
                    if (store == null) store = DevicePrefs(context.applicationContext)
                }
            }
        }

        @JvmStatic
        fun getInstance(): DevicePrefs = store!!

        @JvmStatic
        fun instance(): DevicePrefs = getInstance()
    }
}
