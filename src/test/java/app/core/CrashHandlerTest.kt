/*
 * Checks crash handling end to end: a thread dies with an uncaught exception, and the test then
 * expects exactly one crash log with the version and the exception, and a toast.
 */
package app.core

import android.Manifest
import android.os.Looper
import com.seldeno.aggocr.R
import com.seldeno.aggocr.init.Cockroach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {
    @Test
    fun anUncaughtExceptionIsWrittenToACrashLogAndTheUserIsTold() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val dir = File(Cockroach.CRASH_LOG_DIR)
        // Starts from an empty directory, so single() below sees only this test's log.
        dir.deleteRecursively()

        // join() waits until the thread has died, so the uncaught handler has run before the
        // directory is read.
        Thread { throw IllegalStateException("scanner broke") }.apply { start(); join() }

        val log = dir.listFiles()!!.single()
        assertTrue(log.name.startsWith("crash-"))
        assertTrue(log.readText().contains("verName=1.0.0"))
        assertTrue(log.readText().contains("IllegalStateException: scanner broke"))
        // The toast is posted to the main looper; idling it runs the post so the latest toast can
        // be read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.crash_tip), ShadowToast.getTextOfLatestToast())
    }
}
