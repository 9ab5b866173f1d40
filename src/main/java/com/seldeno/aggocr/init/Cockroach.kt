package com.seldeno.aggocr.init

import android.os.Environment
import app.core.CrashHandler
import java.text.SimpleDateFormat

object Cockroach {

    var installed = false
    var listener: CrashListener? = null
    /**
     * Ends with a slash so a file name can be appended directly.
     */
    val CRASH_LOG_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/crash/com.seldeno.aggocr/"

    // Crash log directory with the external storage root stripped
    val CRASH_LOG_DIR_SHOW by lazy { CRASH_LOG_DIR.replace("/storage/emulated/0", "") }
    /**
     * Nullable so CrashLogWriter can recreate it if it was set to null.
     */
    var deviceInfo: HashMap<String, String>? = HashMap()
    var dateFormat: SimpleDateFormat? = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")

    /**
     * Makes [CrashHandler] the default uncaught-exception handler, which hands each crash to
     * [listener]. The handler is installed once per process.
     */
    fun install(listener: CrashListener) {
        this.listener = listener
        if (installed) return
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler())
        installed = true
    }

    /**
     * The uncaught exception handler
     */
    interface CrashListener {
        fun uncaughtException(throwable: Throwable)
    }

}
