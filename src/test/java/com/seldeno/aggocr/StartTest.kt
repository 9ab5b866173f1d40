package com.seldeno.aggocr

import android.os.Looper
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.seldeno.aggocr.ui.docmanager.manager.DocManagerFragment
import com.seldeno.aggocr.ui.main.HomeFragment
import com.seldeno.aggocr.ui.main.MainActivity
import com.seldeno.aggocr.ui.user.UserFragment
import com.seldeno.lib_base.utils.SpUtils
import com.seldeno.aggocr.ui.splash.PrivacyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun forgetConsent() {
        TestBackend.awaitUnionIdThreads()
        SpUtils.editor!!.clear().commit()
    }

    @Test
    fun firstLaunchAsksConsentAndAgreeOpensTheThreeTabs() {
        TestBackend.server
        val splash = AppHost.launch()
        val dialog = ShadowDialog.getLatestDialog() as PrivacyDialog
        assertTrue(dialog.isShowing)

        dialog.findViewById<TextView>(R.id.tv_agree1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val pager = main.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(3, pager.adapter!!.count)
        val tabs = main.supportFragmentManager.fragments.map { it.javaClass }
        assertTrue(tabs.containsAll(listOf<Class<*>>(HomeFragment::class.java, DocManagerFragment::class.java, UserFragment::class.java)))
    }
}
