/*
 * Handles uncaught exceptions. Finalizer-watchdog timeouts are dropped; any other exception goes
 * to Cockroach's listener after a CrashToastTask is posted to the main thread.
 */
package app.core

import android.os.Handler
import android.os.Looper
import com.seldeno.aggocr.init.Cockroach
import java.util.concurrent.TimeoutException

class CrashHandler : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, e: Throwable) {
        // Timeouts of the finalizer watchdog are ignored
        if (thread.name == "FinalizerWatchdogDaemon" && e is TimeoutException) {
            return
        }

        // With no listener set, the exception is dropped here.
        if (Cockroach.listener != null) {
            Handler(Looper.getMainLooper()).post(CrashToastTask(1))
            Cockroach.listener!!.uncaughtException(e)
        }
    }
}
