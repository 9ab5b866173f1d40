/*
 * Exposes a fetch entry point whose body is empty, so calling it reads neither argument and
 * changes no state.
 */
package app.oaid

import android.content.Context
import app.config.AppConfig

/**
 * Stand-in for the vendors' OAID service (the advertising id that some phone makers' systems
 * serve). No such service runs here, so no OAID is ever found and DeviceInfo.oaid stays empty.
 */
object OaidHelper {
    fun fetch(context: Context, config: AppConfig) {}
}
