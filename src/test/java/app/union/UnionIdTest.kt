/*
 * Checks union-id registration and the first-link-time lookup when the backend is unreachable and
 * then reachable again. Each test starts from a fresh install through the Fresh rule. A callback
 * pushes every registration outcome into a blocking queue, so the test can wait for it.
 * withBackendDown points the backend setting at a dead address and then restores TestBackend's
 * origin. Assertions read the stored answers back from DevicePrefs and compare them with the
 * server's device records.
 */
package app.union

import app.core.SdkInitializer
import app.device.DevicePrefs
import com.seldeno.aggocr.ScanKit
import com.seldeno.aggocr.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UnionIdTest {
    private val backend = TestBackend.server
    private val results = LinkedBlockingQueue<Boolean>()
    private val prefs get() = DevicePrefs.getInstance()

    @get:Rule
    val fresh = ScanKit.Fresh()

    @Before
    fun freshInstall() {
        // SdkInitializer's start-up hands the SDK its device info; the callback is the SDK's hook.
        SdkInitializer.initState
        UnionIdStore.StateHolder.appContext = RuntimeEnvironment.getApplication()
        UnionIdStore.StateHolder.callback = object : UnionIdCallback {
            override fun onSuccess() { results.add(true) }
            override fun onFailure() { results.add(false) }
        }
    }

    private fun withBackendDown(block: () -> Unit) {
        // Nothing listens on port 1 of the loopback address, so backend requests fail. The finally
        // block restores the real origin even when an assertion inside block throws, so later
        // steps and tests reach the server again.
        System.setProperty("aggocr.backend", "http://127.0.0.1:1")
        try { block() } finally { System.setProperty("aggocr.backend", backend.origin()) }
    }

    @Test
    fun aFailedRegistrationStoresNothingAndTheNextRunRetriesAndStoresTheAnswer() {
        withBackendDown {
            UnionIdLoader().run()
            // poll waits up to 10 s for the callback; a timeout yields null, which also fails
            // against false.
            assertEquals(false, results.poll(10, TimeUnit.SECONDS))
        }
        // An empty string here means the failed run stored no union id.
        assertEquals("", prefs.getString("report_info_unionid"))
        prefs.putString("user_first_link_time", "12345") // a clock time taken meanwhile

        // This second run reaches the server. The assertion on user_first_link_time below shows
        // the server's value replaces the clock time 12345 stored meanwhile.
        UnionIdLoader().run()
        assertEquals(true, results.poll(10, TimeUnit.SECONDS))
        // The stored union id is the key of the device record the server created; !! fails the
        // test if no record has that key.
        val device = backend.store().data.devices[prefs.getString("report_info_unionid")]!!
        assertEquals(device.appDeviceId, prefs.getString("report_info_app_device_id"))
        assertEquals(device.firstLinkTime.toString(), prefs.getString("user_first_link_time"))
    }

    @Test
    fun firstLinkTimeIsAskedOfTheServerThreeTimesThenTakenFromTheClock() {
        // Each of the three calls with the backend down uses up one server attempt.
        withBackendDown { repeat(3) { DeviceInfoReporter.addCommonParams(HashMap()) } }
        // The counter is read with 3 as its default and must be 0 after three failed asks.
        assertEquals(0, prefs.prefs!!.getInt("clean_first_link_time_total_net_count", 3))
        assertEquals("", prefs.getString("user_first_link_time"))
        // Seconds, like the stored first link time. With no server attempts left, the fourth call
        // takes the clock time, which must fall between before and after.
        val before = System.currentTimeMillis() / 1000
        DeviceInfoReporter.addCommonParams(HashMap())
        val after = System.currentTimeMillis() / 1000
        assertTrue(prefs.getString("user_first_link_time").toLong() in before..after)
    }
}
