/*
 * Checks what MainActivity does about the OpenCV manager service when it resumes. The outcome is
 * read from log messages starting with the manager-connected prefix and from the service
 * connections Robolectric records. Each test consents and clears the log first, so only lines from
 * its own launch are counted.
 */
package com.seldeno.aggocr.ui.main

import android.os.Looper
import com.seldeno.aggocr.ScanKit
import com.seldeno.lib_base.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** MainActivity's resume binds the OpenCV manager, or falls back to its install path. */
@RunWith(RobolectricTestRunner::class)
class OpenCvManagerTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @get:Rule
    val fresh = ScanKit.Fresh()

    @Before
    fun consented() {
        SpUtils.editor!!.putBoolean("privacy_consent_key", true).commit()
        // Cleared so that lines logged by earlier tests in this JVM do not count.
        ShadowLog.clear()
    }

    private fun managerStatuses() = ShadowLog.getLogs().map { it.msg }.filter { it.startsWith("OpenCVLoader onManagerConnected") }

    @Test
    fun resumeBindsTheManagerAndReportsTheLoadedLibrary() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one connected line is expected, with status 0.
        assertEquals(listOf("OpenCVLoader onManagerConnected ---- status = 0"), managerStatuses())
        // A connection was bound and then released by the time the looper is idle.
        assertTrue(shadowOf(app).unboundServiceConnections.isNotEmpty())
    }

    @Test
    fun withoutTheManagerTheInstallPathIsTakenAndNothingConnects() {
        // With the bind action refused, a connection is still recorded as released, yet no
        // connected line is ever logged.
        shadowOf(app).declareActionUnbindable("org.opencv.engine.BIND")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(app).unboundServiceConnections.isNotEmpty())
        assertTrue(managerStatuses().isEmpty())
    }
}
