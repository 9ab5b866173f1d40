/*
 * Gathers the device fields and helpers that the union-id reporting reads. OS type and OAID come
 * from UnionIdStore.deviceInfo, and the Android id comes from DeviceInfo. hash and sign both
 * return the same MD5 digest. saveFirstLinkTime writes through DevicePrefs, so DevicePrefs.init
 * must have run first.
 */
package app.device

import android.text.TextUtils
import app.union.UnionIdStore
import java.security.MessageDigest

/**
 * The union-id SDK's device helpers: identifiers, the request digest, the first-link time, and the
 * device fields that the device report sends.
 */
object DeviceUtils {

    /** The first-link time held in memory; "0" or "1" while it is still being fetched. */
    @JvmField
    var firstLinkTime: String = ""

    @JvmField
    var manufacture: String = ""

    @JvmField
    var brand: String = ""

    @JvmField
    var deviceModel: String = ""

    @JvmField
    var sdkVersion: String = ""

    @JvmField
    var systemVersion: String = ""

    @JvmField
    var density: String = ""

    /** 0 for Android, 1 for HarmonyOS. */
    @JvmStatic
    fun getOsType(): Int = UnionIdStore.deviceInfo.getOsType()

    @JvmStatic
    fun osType(): String = getOsType().toString()

    /** Apps may not read the IMEI, so it is always empty. */
    @JvmStatic
    fun getImei(): String = ""

    @JvmStatic
    fun getAndroidId(): String = DeviceInfo.getDeviceId() ?: ""

    @JvmStatic
    fun getOaid(): String = UnionIdStore.deviceInfo.getOaid()

    @JvmStatic
    fun isBlank(value: String?): Boolean = value.isNullOrBlank()

    @JvmStatic
    fun isEmptyValue(value: String?): Boolean = TextUtils.isEmpty(value)

    /** The lowercase hex MD5 of the UTF-8 text, as the signatures use it. */
    @JvmStatic
    fun digest(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun hash(text: String): String = digest(text)

    @JvmStatic
    fun sign(text: String): String = digest(text)

    /**
     * Stores the first-link time. A server's time always wins; a local one is kept only while no
     * time is stored.
     */
    @JvmStatic
    fun saveFirstLinkTime(time: String, fromServer: Boolean) {
        // The "0" default means nothing is stored yet; a stored empty string also counts as unset
        // below.
        val stored = DevicePrefs.getInstance().getString("user_first_link_time", "0")
        // For example, with "1700" stored, a local save of "1800" is dropped, while a server save
        // of "1800" replaces it.
        if (fromServer || TextUtils.isEmpty(stored) || stored == "0") {
            DevicePrefs.getInstance().putString("user_first_link_time", time)
        }
    }
}

/**
 * This is the extension form of DeviceUtils.digest, so "abc".digest() gives the same hex string as
 * DeviceUtils.digest("abc").
 */
fun String.digest(): String = DeviceUtils.digest(this)
