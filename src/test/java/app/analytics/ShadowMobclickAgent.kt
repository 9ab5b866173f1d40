/*
 * Robolectric puts this onEvent in place of MobclickAgent's; it records the event id in events,
 * then calls the real method through Shadow.directlyOn.
 */
package app.analytics

import android.content.Context
import com.umeng.analytics.MobclickAgent
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Watches the analytics SDK's event call in every test (robolectric.properties), so a test sees
 * which events reach the SDK; the SDK itself still gets them.
 */
@Implements(MobclickAgent::class)
class ShadowMobclickAgent {
    companion object {
        /**
         * Companion state shared by the whole test run; nothing here clears it, so a test can also
         * see events from earlier tests.
         */
        val events = mutableListOf<String>()

        @Implementation
        @JvmStatic
        fun onEvent(context: Context, eventId: String) {
            events += eventId
            Shadow.directlyOn<Any?, MobclickAgent>(
                MobclickAgent::class.java, "onEvent",
                ClassParameter.from(Context::class.java, context), ClassParameter.from(String::class.java, eventId)
            )
        }
    }
}
