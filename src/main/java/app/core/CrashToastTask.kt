/*
 * Shows R.string.crash_tip as a toast from the application context, so it needs no activity; run()
 * must execute on a looper thread.
 */
package app.core

import android.widget.Toast
import com.seldeno.aggocr.R
import com.seldeno.lib_base.BaseApp

/** Tells the user, on the main thread, that the app ran into an error; duration is Toast's. */
class CrashToastTask(private val duration: Int) : Runnable {
    override fun run() {
        Toast.makeText(BaseApp.appContext, R.string.crash_tip, duration).show()
    }
}
