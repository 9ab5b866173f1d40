/*
 * Groups three static entry points: debug logging through Logger, a one-time analytics start, and
 * a daily-active event. EventReporter.appContext acts as the shared flag. init sets it after
 * UMConfigure.init, so a second init returns early, and refreshDailyActive sends its event only
 * after init has run.
 */
package app.log

import android.app.Application
import android.content.Context
import app.analytics.EventReporter
import app.device.DeviceInfo
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import log.Logger

/**
 * The union-id SDK's facade: its debug log, the analytics start that follows privacy consent, and
 * the daily-active refresh after a registration.
 */
object CoroutineResults {

    /** Set by SdkInitializer; prices are then shown formatted. */
    @JvmField
    var formatPrice = false

    @JvmStatic
    fun log(vararg args: Any?) {
        // The arguments are joined with single spaces, so a null argument appears in the text as
        // "null".
        Logger.debug("UnionId", args.joinToString(" "))
    }

    /** Starts analytics once consent is stored; EventReporter drops events until then. */
    @JvmStatic
    fun init(app: Application) {
        if (EventReporter.appContext != null) return
        UMConfigure.init(app, "YOUR_UMENG_APP_KEY", DeviceInfo.installChannel(), UMConfigure.DEVICE_TYPE_PHONE, null)
        EventReporter.appContext = app
    }

    /** A registration that the union server answered counts the device as active today. */
    @JvmStatic
    fun refreshDailyActive(context: Context) {
        if (EventReporter.appContext != null) MobclickAgent.onEvent(context, "union_daily_active")
    }
}
