/*
 * Checks the app's HTTP layer against the test server, and the order in which the first link time
 * is looked up. The first test starts the SDK and fetches the agreement online. It then reads
 * RetrofitManager's private cookie jar by reflection and switches Robolectric's active network off
 * to compare cached and uncached answers. The second test fills the memory, union-store and
 * preference slots with distinct values and empties them one at a time.
 */
package com.seldeno.aggocr.data

import android.content.Context
import android.net.ConnectivityManager
import app.core.SdkInitFlag
import app.device.DeviceInfo
import app.device.DevicePrefs
import com.seldeno.aggocr.ScanKit
import com.seldeno.aggocr.TestBackend
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.http.RetrofitManager
import com.seldeno.lib_base.utils.SpUtils
import kotlinx.coroutines.runBlocking
import okhttp3.CookieJar
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private val origin = TestBackend.server.origin()
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val fresh = ScanKit.Fresh()

    @Test
    fun requestsAreSignedKeepTheCookieAndOfflineAreAnsweredFromTheCache() {
        SdkInitFlag.initialized = true // the union-id start-up is another test's; this one needs the consent
        BaseApp.initSdk()
        // The stand-in answers the API only when the request carries the app's signature.
        val online = runBlocking { DataRepository.getAgreement() }
        // The URL is built from the test server's origin, which shows the answer came from that
        // server.
        assertEquals("$origin/agreement/privacy.html", online.privacyUrl)
        // getCookieJar is not public, so it is reached by reflection and invoked on the
        // RetrofitManager object.
        val jar = RetrofitManager::class.java.getDeclaredMethod("getCookieJar").apply { isAccessible = true }
            .invoke(RetrofitManager) as CookieJar
        // A persistent sid cookie means the server's cookie was kept with an expiry, not only for
        // the session.
        assertTrue(jar.loadForRequest(origin.toHttpUrl()).any { it.name == "sid" && it.persistent })

        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connected = manager.activeNetworkInfo
        val network = shadowOf(manager)
        // With no active network info the app sees no connection. The finally block puts the
        // original back for later code.
        network.setActiveNetworkInfo(null)
        try {
            // Offline, the same privacy URL must still come back, which means the answer came from
            // the cache.
            assertEquals(online.privacyUrl, runBlocking { DataRepository.getAgreement() }.privacyUrl)
            // Never asked online (no test asks this page), so not in the cache: offline it is not sent either.
            assertEquals(504, assertThrows(HttpException::class.java) { runBlocking { DataRepository.listUserFeedback(987, 1) } }.code())
        } finally {
            network.setActiveNetworkInfo(connected)
        }
    }

    @Test
    fun firstLinkTimeIsLookedUpInMemoryThenTheUnionStoreThenPreferencesThenAskedOfTheServer() {
        // The values 100, 200 and 300 differ, so each answer shows which source was used.
        DeviceInfo.firstLinkTime = "100"
        DevicePrefs.getInstance().putString("user_first_link_time", "200")
        SpUtils.editor!!.putString("KEY_FIRST_LINK_TIME", "300").commit()
        assertEquals("100", runBlocking { DataRepository.getServerTime() }.detail.dt)
        // The memory slot is emptied before each further call, so it cannot answer.
        DeviceInfo.firstLinkTime = null
        assertEquals("200", runBlocking { DataRepository.getServerTime() }.detail.dt)
        DeviceInfo.firstLinkTime = null
        // An empty string counts as absent, so the lookup moves on to the next source.
        DevicePrefs.getInstance().putString("user_first_link_time", "")
        assertEquals("300", runBlocking { DataRepository.getServerTime() }.detail.dt)
        DeviceInfo.firstLinkTime = null
        SpUtils.editor!!.putString("KEY_FIRST_LINK_TIME", "").commit()
        // Seconds. With every slot empty, the server is asked, and its answer is then kept under
        // KEY_FIRST_LINK_TIME.
        val before = System.currentTimeMillis() / 1000
        val fromServer = runBlocking { DataRepository.getServerTime() }.detail.dt
        val after = System.currentTimeMillis() / 1000
        assertTrue(fromServer.toLong() in before..after)
        assertEquals(fromServer, SpUtils.getString("KEY_FIRST_LINK_TIME"))
    }
}
