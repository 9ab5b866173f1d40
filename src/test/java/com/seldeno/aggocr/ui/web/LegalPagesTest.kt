/*
 * Robolectric tests that each agreement link opens WebActivity with the expected title and address
 * on the test backend. opened() takes the intent the last click started, builds a WebActivity from
 * it and reads the title bar and the URL its WebView last loaded. The privacy dialog on the splash
 * screen is expected to use the /agreement/ addresses from the fetched agreement. The Me tab's
 * settings rows are expected to use fixed /newdoc paths on the same origin.
 */
package com.seldeno.aggocr.ui.web

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import com.seldeno.aggocr.AppHost
import com.seldeno.aggocr.R
import com.seldeno.aggocr.ScanKit
import com.seldeno.aggocr.ScanKit.awaitUntil
import com.seldeno.aggocr.TestBackend
import com.seldeno.aggocr.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone screen that shows every settings row
class LegalPagesTest {
    /**
     * Read once; both tests compare complete URLs built from it.
     */
    private val origin = TestBackend.server.origin()

    @get:Rule
    val fresh = ScanKit.Fresh()

    /** Opens the page the activity just started; returns its title and the address the WebView loads. */
    private fun opened(from: Activity): Pair<String, String?> {
        // nextStartedActivity removes the intent, so calling opened() once per click reads each
        // page in turn.
        val intent: Intent = shadowOf(from).nextStartedActivity
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        // lastLoadedUrl is null if the WebView never loaded an address, hence the nullable second
        // value.
        return web.binding.titleLayout.binding.tvTitleText.text.toString() to shadowOf(web.binding.webView).lastLoadedUrl
    }

    @Test
    fun privacyDialogLinksOpenTheAgreementsAddresses() {
        val splash = AppHost.launch()
        // The splash asks for the agreement while the dialog waits for the user.
        awaitUntil { AppConfig.sdkInfoUrl != null }
        val content = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.privacy_content)
        val links = (content.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        // Each span is clicked and its page read before the next click. The expected list fixes
        // the span order as privacy, user, SDK.
        val pages = links.map { it.onClick(content); opened(splash) }
        assertEquals(listOf(
            "隐私政策" to "$origin/agreement/privacy.html",
            "用户协议" to "$origin/agreement/user.html",
            "第三方SDK信息清单" to "$origin/agreement/sdk.html"), pages)
    }

    @Test
    fun meTabSettingsOpenTheBuiltInPagesOnTheBackendWithoutAnAgreement() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Running the queued main-thread work lets the settings list bind its rows before their
        // view holders are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val settings = main.findViewById<RecyclerView>(R.id.setting_rv)
        // Positions 1 to 3 are the three legal rows; position 0 is not one of them.
        val pages = (1..3).map {
            ScanKit.click(settings.findViewHolderForAdapterPosition(it)!!.itemView)
            opened(main)
        }
        assertEquals(listOf(
            "隐私政策" to "$origin/newdoc/AIqnsmw/319/privacy.html",
            "用户协议" to "$origin/newdoc/AIqnsmw/318/service.html",
            "第三方SDK信息清单" to "$origin/newdoc/AIqnsmw/320/platform.html"), pages)
    }
}
