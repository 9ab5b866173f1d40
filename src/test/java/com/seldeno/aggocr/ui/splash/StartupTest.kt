/*
 * Follows the app from its first launch onward. It covers the privacy dialog on the splash screen,
 * SDK start-up after consent, device registration on the test backend, the main screen's tabs, the
 * path taken when consent is refused, and the sync the splash screen starts. The setup resets
 * process-wide objects by hand, because they keep their values across tests in one JVM.
 * Registration runs on threads of the union-id SDK, so joinThreadsSince waits for threads that
 * appeared after a snapshot and are empty or running that SDK's code; the device count read after
 * the wait is final.
 */
package com.seldeno.aggocr.ui.splash

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.analytics.EventReporter
import app.analytics.ShadowMobclickAgent
import app.config.AppConfig
import app.core.SdkInitFlag
import app.device.DevicePrefs
import app.union.UnionIdStore
import com.seldeno.aggocr.AppHost
import com.seldeno.aggocr.R
import com.seldeno.aggocr.ScanKit
import com.seldeno.aggocr.ScanKit.awaitUntil
import com.seldeno.aggocr.TestBackend
import com.seldeno.aggocr.data.UserDataController
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.seldeno.aggocr.ui.docmanager.manager.DocManagerFragment
import com.seldeno.aggocr.ui.main.HomeFragment
import com.seldeno.aggocr.ui.main.MainActivity
import com.seldeno.aggocr.ui.user.UserFragment
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.utils.SpUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    /**
     * One shared backend; its store is changed under synchronized on the store itself.
     */
    private val backend = TestBackend.server

    @get:Rule
    val fresh = ScanKit.Fresh()

    @Before
    fun freshInstall() {
        // The SDKs not yet started; these objects outlive a test in this JVM.
        SdkInitFlag.initialized = false
        EventReporter.appContext = null
        UnionIdStore.StateHolder.appContext = RuntimeEnvironment.getApplication()
        ShadowMobclickAgent.events.clear()
    }

    /** Waits for the union-id SDK's threads started since [before] (the loader and its requests). */
    private fun joinThreadsSince(before: Set<Thread>) = repeat(2) {
        Thread.getAllStackTraces().filter { (thread, stack) ->
            thread !in before && (stack.isEmpty() || stack.any { it.className.startsWith("app.union.") })
        }.keys.forEach { it.join(5000) }
    }

    @Test
    fun agreeStartsTheSdksOnceAndTheNextLaunchSkipsDialogAndRegistration() {
        val splash = AppHost.launch()
        val dialog = ShadowDialog.getLatestDialog() as PrivacyDialog
        // Before the tap on agree, neither the SDK flag nor the event reporter is started.
        assertFalse(SdkInitFlag.initialized)
        assertFalse(EventReporter.isInitialized())

        val devices = backend.store().data.devices
        // The device count before consent, so that exactly one new registration can be checked.
        val registered = devices.size
        // Snapshot of live threads, so that only threads started by the tap are joined later.
        var before = Thread.getAllStackTraces().keys
        dialog.findViewById<TextView>(R.id.tv_agree1).performClick()
        BaseApp.initSdk() // a second start-up call in this process (MainActivity's agree makes one)
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // MainActivity is built from the intent the splash screen sent.
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        val tabs = main.findViewById<ViewPager>(R.id.viewPager).adapter as FragmentPagerAdapter
        // Three tabs are expected, in the order home, documents, user.
        assertEquals(listOf(HomeFragment::class.java, DocManagerFragment::class.java, UserFragment::class.java),
            (0 until tabs.count).map { tabs.getItem(it).javaClass })
        assertTrue(SpUtils.getBoolean("privacy_consent_key"))
        assertTrue(EventReporter.isInitialized())
        val prefs = DevicePrefs.getInstance()
        // Waits for the SDK's success flag, then joins its threads so the device list no longer
        // changes.
        awaitUntil { prefs.prefs!!.getBoolean("union_device_info_report_succeess", false) }
        joinThreadsSince(before)
        // One more device, even though start-up was called twice.
        assertEquals(registered + 1, devices.size)
        // Looked up by the union id the SDK stored. Its device id and first-link time must match
        // the values in the device prefs.
        val device = devices[prefs.getString("report_info_unionid")]!!
        assertEquals(device.appDeviceId, prefs.getString("report_info_app_device_id"))
        assertEquals(device.firstLinkTime.toString(), prefs.getString("user_first_link_time"))
        assertNotNull(device.report)

        // The next launch, in a new process: the application starts the SDKs, the splash opens MainActivity.
        synchronized(backend.store()) { device.lastSeen = 0 }
        before = Thread.getAllStackTraces().keys
        // Reset as in a new process, so initSdk runs its start-up again.
        SdkInitFlag.initialized = false
        BaseApp.initSdk()
        val next = AppHost.launch()
        joinThreadsSince(before)
        // The latest dialog is still the first launch's, so the second splash showed no privacy
        // dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, shadowOf(next).nextStartedActivity.component!!.className)
        // Still 0, so the second launch did not contact the server about this device.
        assertEquals(0L, device.lastSeen)
    }

    @Test
    fun rejectTwiceOpensMainWithoutConsentUntilAgreeThereRestartsThroughSplash() {
        val splash = AppHost.launch()
        val dialog = ShadowDialog.getLatestDialog() as PrivacyDialog
        // The first reject keeps the dialog open and shows the second row of buttons.
        dialog.findViewById<TextView>(R.id.tv_reject1).performClick()
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.but_layout2).visibility)
        // The second reject closes the dialog, and the splash screen opens MainActivity without
        // consent.
        dialog.findViewById<TextView>(R.id.tv_reject2).performClick()
        assertFalse(dialog.isShowing)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        assertFalse(SpUtils.getBoolean("privacy_consent_key"))
        assertFalse(SdkInitFlag.initialized)
        // Without consent, the user tab's tap records no analytics event.
        main.findViewById<ViewGroup>(R.id.bottomNavigation).getChildAt(2).performClick()
        assertTrue(ShadowMobclickAgent.events.isEmpty())

        val pager = main.findViewById<View>(R.id.viewPager)
        // A down and an up at (10, 10) on the pager make a tap, and that tap brings up the consent
        // dialog in mode 3.
        val time = SystemClock.uptimeMillis()
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10f, 10f, 0))
        val consent = ShadowDialog.getLatestDialog() as PrivacyDialog
        assertTrue(consent.isShowing)
        assertEquals(3, consent.mode)
        // Agreeing there stores consent, starts the SDKs, finishes MainActivity and restarts
        // through the splash screen with OPEN_TYPE 1.
        consent.findViewById<TextView>(R.id.tv_agree1).performClick()
        assertTrue(SpUtils.getBoolean("privacy_consent_key"))
        assertTrue(SdkInitFlag.initialized)
        assertTrue(main.isFinishing)
        val restart = shadowOf(main).nextStartedActivity
        assertEquals(SplashAc::class.java.name, restart.component!!.className)
        assertEquals(1, restart.getIntExtra("OPEN_TYPE", -1))

        val splash2 = Robolectric.buildActivity(SplashAc::class.java, restart).setup().get()
        val main2 = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash2).nextStartedActivity).setup().get()
        // After the restart, the same tab tap now records its analytics event.
        main2.findViewById<ViewGroup>(R.id.bottomNavigation).getChildAt(2).performClick()
        assertTrue(ShadowMobclickAgent.events.contains("aiqnsmw_bottom_my_click"))
    }

    @Test
    fun startupSyncStoresServerTimeRefreshesTheTokenAndFetchesTheAgreement() {
        // Registered and logged in on an earlier run.
        DevicePrefs.getInstance().putString("report_info_app_device_id", "device-startup-sync")
        // Logs in, then drops the session from memory, so start-up must work from the stored copy.
        val loggedIn = runBlocking { UserDataController.login("startup-sync") }!!
        UserDataController.userSession = null
        SpUtils.editor!!.putBoolean("privacy_consent_key", true).commit()
        val app = RuntimeEnvironment.getApplication()
        // Started with the package's launch intent, as the system would start it.
        val splash = Robolectric.buildActivity(SplashAc::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).create()
        // An activity that finishes in onCreate is destroyed right after it, and with it its view model's scope.
        assertTrue(splash.get().isFinishing)
        // The waits below run only after the activity has been destroyed.
        splash.destroy()

        // Three results of the sync: the first-link time is stored, the policy address is fetched,
        // and the refresh token is replaced.
        awaitUntil {
            SpUtils.getString("KEY_FIRST_LINK_TIME").isNotEmpty() && AppConfig.privacyPolicyUrl != null &&
                UserDataController.userSession?.refreshToken != loggedIn.refreshToken
        }
        // The new refresh token is saved under KEY_USER_DATA, and the access token has changed
        // too.
        assertTrue(SpUtils.getString("KEY_USER_DATA").contains(UserDataController.userSession!!.refreshToken!!))
        assertNotEquals(loggedIn.accessToken, UserDataController.userSession!!.accessToken)
        // The policy address is the backend's origin followed by the agreement path.
        assertEquals(backend.origin() + "/agreement/privacy.html", AppConfig.privacyPolicyUrl)
    }
}
