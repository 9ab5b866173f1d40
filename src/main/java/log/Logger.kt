package log

import android.util.Log

/**
 * The app's one log: every tag and level goes to android.util.Log. Java callers reach the same
 * methods statically.
 */
object Logger {

    const val TAG = "AggOCR"
    const val tag = TAG
    const val errorTag = "AggOCR-error"

    @JvmStatic
    fun log(msg: String) = log(TAG, msg)

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun logWithTag(tag: String, msg: String) = log(tag, msg)

    @JvmStatic
    fun print(msg: String) = log(TAG, msg)

    @JvmStatic
    fun track(msg: String) = log(TAG, msg)

    @JvmStatic
    fun info(msg: String) = log(TAG, msg)

    @JvmStatic
    fun info(tag: String, msg: String) = log(tag, msg)

    @JvmStatic
    fun logInfo(tag: String, msg: String) = log(tag, msg)

    @JvmStatic
    fun d(msg: String) = d(TAG, msg)

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun debug(msg: String) = d(TAG, msg)

    @JvmStatic
    fun debug(tag: String, msg: String) = d(tag, msg)

    @JvmStatic
    fun logDebug(tag: String, msg: String) = d(tag, msg)

    @JvmStatic
    fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    @JvmStatic
    fun logWarn(tag: String, msg: String) = warn(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
