/*
 * Maps each level to android.util.Log: log goes to info, and debug, warn and error to the matching
 * levels. The one-argument forms use TAG.
 */
package log

import android.util.Log

/**
 * The app's one log: every tag and level goes to android.util.Log. Java callers reach the same
 * methods statically.
 */
object Logger {

    const val TAG = "AggOCR"
    /**
     * A separate tag for failures, so they can be filtered apart from ordinary output; logError
     * uses it.
     */
    const val errorTag = "AggOCR-error"

    @JvmStatic
    fun log(msg: String) = log(TAG, msg)

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun debug(msg: String) = debug(TAG, msg)

    @JvmStatic
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
