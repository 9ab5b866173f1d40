/*
 * Must run before DevicePrefs.getInstance. It stores the context globally, then creates the
 * preference store.
 */
package app.startup

import android.content.Context
import app.device.DevicePrefs
import global.GlobalContext

/** Hands the application context to the union-id SDK's stores before they are read. */
object ContextInitializer {
    fun init(context: Context) {
        GlobalContext.mContext = context
        DevicePrefs.init(context)
    }
}
