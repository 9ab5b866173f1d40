/*
 * Robolectric tests of the VIP package screen against the shared test backend. They cover the
 * entries that open the screen and the analytics page index each one sets, the package cards and
 * bottom bar, the payment channel, login before ordering, and polling of the order after payment.
 * Most tests call open() first, which assigns the lateinit vip that card(), cards and the
 * assertions read. Some tests change the backend's package list and restore it in a finally block,
 * because that store outlives each test.
 */
package com.seldeno.aggocr.ui.vip

import android.app.Activity
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventReporter
import app.analytics.ShadowMobclickAgent
import app.analytics.WeChatLogin
import app.device.DeviceInfo
import com.seldeno.aggocr.R
import com.seldeno.aggocr.ScanKit
import com.seldeno.aggocr.ScanKit.answerFromWeChat
import com.seldeno.aggocr.ScanKit.awaitUntil
import com.seldeno.aggocr.ScanKit.click
import com.seldeno.aggocr.TestBackend
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.ui.docmanager.manager.DocManagerFragment
import com.seldeno.aggocr.ui.docmanager.manager.detail.DocManagerDetailActivity
import com.seldeno.aggocr.ui.edit.PicsEditTest
import com.seldeno.aggocr.ui.main.HomeFragment
import com.seldeno.aggocr.ui.main.MainActivity
import com.seldeno.aggocr.ui.user.LoginDialog
import com.seldeno.aggocr.ui.user.UserFragment
import com.seldeno.aggocr.ui.web.WebActivity
import com.seldeno.aggocr.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VipPackageTest {
    /**
     * One server for every test, so a change to its store leaks into later tests unless it is
     * undone.
     */
    private val backend = TestBackend.server

    @get:Rule
    val fresh = ScanKit.Fresh()

    private lateinit var vip: VipPackageActivity
    /**
     * A getter rather than a stored value: it reads vip at each call, so it follows the latest
     * open(). An initialiser would touch the lateinit vip while the test class is constructed and
     * throw.
     */
    private val cards get() = vip.binding.vipPackageList

    @Before
    fun analytics() {
        // The event list is cleared so that containsAll in a test only matches events reported
        // during that test.
        EventReporter.appContext = RuntimeEnvironment.getApplication()
        ShadowMobclickAgent.events.clear()
    }

    /** Opens the VIP screen and waits until the server's three packages are bound as cards. */
    private fun open() {
        // setup() takes the activity through create, start, resume and visible, but the packages
        // arrive later. The wait ends only when all three cards have bound a visible name.
        vip = Robolectric.buildActivity(VipPackageActivity::class.java).setup().get()
        awaitUntil { (0..2).all { card(it)?.findViewById<View>(R.id.packageName)?.visibility == View.VISIBLE } }
    }

    /**
     * Gives null for a position the RecyclerView has not laid out yet, which is why open() uses
     * safe calls while waiting.
     */
    private fun card(position: Int) = cards.findViewHolderForAdapterPosition(position)?.itemView
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** Whether [activity]'s window shows [text] (the snackbars are drawn into it). */
    private fun shows(activity: Activity, text: String) =
        ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    /** A registered device whose user has logged in (no VIP). */
    private fun logIn() = runBlocking {
        DeviceInfo.appDeviceId = "device-vip"
        DeviceInfo.oaid = "oaid-vip"
        // The !! makes the test fail at once if login gives null. The code "wx-code" is the same
        // one the WeChat answer in the buying test carries.
        UserDataController.login("wx-code")!!
    }

    @Test
    fun everyEntryOpensTheVipScreenWhichRecordsItsEntry() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragments = main.supportFragmentManager.fragments
        // single() throws unless exactly one fragment of that type is attached, so each tab must
        // be created by setup().
        val home = fragments.filterIsInstance<HomeFragment>().single().mBinding
        val me = fragments.filterIsInstance<UserFragment>().single().binding
        val docs = fragments.filterIsInstance<DocManagerFragment>().single().requireView()
        // Each entry view is paired with the page index it must set: the home icon and the
        // documents top icon give 1, the home banner 2, the Me tab banner 3.
        listOf(home.mainTop.icon to 1, home.vTop to 2, docs.findViewById<View>(R.id.iv_main_top_vip) to 1,
            me.vipBannerLayout to 3).forEach { (entry, index) ->
            click(entry)
            // nextStartedActivity removes the intent from Robolectric's queue, so the next pass
            // reads the intent its own click started.
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(VipPackageActivity::class.java.name, intent.component!!.className)
            assertEquals(index, EventReporter.pageIndex)
        }
        // The screen records which entry opened it, and forgets it when closed.
        val screen = Robolectric.buildActivity(VipPackageActivity::class.java).setup()
        assertTrue(ShadowMobclickAgent.events.containsAll(listOf("aiqnsmw_hyzx_show", "aiqnsmw_hyzxdkfs_grzx_vipbannerentry_show")))
        // The full teardown must run for pageIndex to return to -1.
        screen.pause().stop().destroy()
        assertEquals(-1, EventReporter.pageIndex)
    }

    @Test
    fun packagesLoadAsCardsWithPricesAndTheDefaultChosenAndAFailedLoadSaysSo() {
        open()
        // Month, season, year: name, price, price per day (price / 30, 90, 365 days, rounded).
        listOf(Triple("1个月VIP", "18", "0.6"), Triple("3个月VIP", "48", "0.53"), Triple("一年VIP", "128", "0.35"))
            .forEachIndexed { i, (name, price, day) ->
                val card = card(i)!!
                assertEquals(name, text(card, R.id.packageName))
                assertEquals(price, text(card, R.id.packagePrice))
                assertEquals("每天仅需¥$day", text(card, R.id.dayPrice))
            }
        assertEquals("原价¥298", text(card(2)!!, R.id.originalPrice))
        // The server's default (the year) is chosen; only it carries the tag; the bottom bar shows it.
        assertEquals(2, vip.vipAdapter.selectedPosition)
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), (0..2).map { card(it)!!.findViewById<View>(R.id.tag1).visibility })
        assertEquals("一年VIP", vip.binding.vipName.text.toString())
        assertEquals("128", vip.binding.vipPrice.text.toString())
        // A successful load must not show the network message; shows() searches the whole window,
        // where a snackbar would be found.
        assertFalse(shows(vip, "网络异常，请检查网络"))

        // The server knows no package: three empty cards and the network message.
        val packages = backend.store().data.packages
        // Every package is marked invalid, so the new screen's load finds nothing. The finally
        // block restores them for later tests even if an assertion fails.
        packages.forEach { it.isValid = false }
        try {
            // A second activity is built because vip has already loaded its cards.
            val failed = Robolectric.buildActivity(VipPackageActivity::class.java).setup().get()
            awaitUntil { shows(failed, "网络异常，请检查网络") }
            // The adapter keeps three empty slots rather than an empty list, and selectedPosition
            // -1 means no package is chosen.
            assertEquals(listOf(null, null, null), failed.vipAdapter.data)
            assertEquals(-1, failed.vipAdapter.selectedPosition)
        } finally {
            packages.forEach { it.isValid = true }
        }
    }

    @Test
    fun choosingAPackageAndAChannelUpdatesTheBottomBarWhichAppearsAfterScrolling() {
        open()
        click(card(0)!!)
        assertEquals(0, vip.vipAdapter.selectedPosition)
        assertEquals("1个月VIP", vip.binding.vipName.text.toString())
        assertEquals("18", vip.binding.vipPrice.text.toString())
        // The month's original price is 30, against the year's 298 checked above.
        assertEquals("原价¥30", vip.binding.vipOriginalPrice.text.toString())

        // WeChat Pay is chosen at first; tapping Alipay moves the tick.
        assertEquals(View.VISIBLE, vip.binding.wechatPaySelectImg.visibility)
        click(vip.binding.alipayPayLayout)
        assertEquals(View.VISIBLE, vip.binding.alipayPaySelectImg.visibility)
        assertEquals(View.GONE, vip.binding.wechatPaySelectImg.visibility)

        // The bottom bar stays hidden until the page is scrolled past 80 dp.
        assertEquals(View.GONE, vip.binding.botBarLay.visibility)
        // 100 dp is converted to pixels with the screen density, which is past the 80 dp
        // threshold. Idling the main looper runs the queued scroll handling before visibility is
        // read.
        vip.binding.scrollView.scrollTo(0, (100 * vip.resources.displayMetrics.density).toInt())
        shadowOf(vip.mainLooper).idle()
        assertEquals(View.VISIBLE, vip.binding.botBarLay.visibility)
        // The label for a user who is not a member; after a paid order the last test expects
        // "立即续费" instead.
        assertEquals("立即开通", vip.binding.payBut.text.toString())
    }

    @Test
    fun buyingLogsInFirstThenPlacesTheOrderAndARefusedOrderSaysWhy() {
        // weChat collects what the app sends to WeChat; it must hold only the login request
        // afterwards.
        val weChat = ScanKit.recordWeChat()
        open()
        click(card(0)!!)
        // Nobody is logged in yet, so buying opens the login dialog instead of placing an order.
        click(vip.binding.vipPurchase)
        val login = ShadowDialog.getLatestDialog() as LoginDialog
        assertTrue(login.isShowing)
        // The agreement box is ticked before the WeChat button is tapped.
        click(login.binding.checkBoxLay)
        click(login.binding.wechatLogin)
        assertTrue(weChat.single() is SendAuth.Req)

        // WeChat answers with a login code: the user is logged in, the packages are reloaded for them, and the
        // chosen month is ordered, to pay by WeChat.
        DeviceInfo.appDeviceId = "device-vip"
        answerFromWeChat(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code" })
        // payOrder stays null until the order has been placed, so its arrival marks the end of the
        // login, reload and order steps.
        awaitUntil { vip.viewModel.payOrder.value != null }
        assertTrue(UserDataController.isLoggedIn())
        val order = backend.store().data.orders[vip.viewModel.payOrder.value!!.orderNo]!!
        // Package id 1 is the month card chosen above, channel 0 is WeChat Pay, the default, and
        // status 0 means unpaid.
        assertEquals(Triple(1, 0, 0), Triple(order.packageId, order.paymentChannel, order.status))
        assertEquals(VipPackageActivity::class.java.canonicalName, WeChatLogin.wxPayPage)

        // Alipay: its order is placed, and the payment (the stand-in never pays) is reported failed.
        click(vip.binding.alipayPayLayout)
        click(vip.binding.payBut)
        // The Alipay payment never completes here, so the screen must report failure.
        awaitUntil { shows(vip, "支付失败") }
        // Channel 1 is Alipay, so the second order records the channel chosen just before it.
        assertEquals(1, backend.store().data.orders[vip.viewModel.payOrder.value!!.orderNo]!!.paymentChannel)

        // An order the server refuses: its reason, and no crash.
        backend.store().data.packages.forEach { it.isValid = false }
        try {
            click(vip.binding.payBut)
            awaitUntil { shows(vip, "套餐不存在") }
            // The refusal must leave the screen open; isFinishing would be true if it closed
            // itself.
            assertFalse(vip.isFinishing)
        } finally {
            backend.store().data.packages.forEach { it.isValid = true }
        }
    }

    @Test
    fun afterPayingTheOrderIsPolledWithoutHoldingTheScreenAndOnlyAPaidOrderMakesAVip() {
        // A logged-in non-member, so the editor's save is blocked and buying skips the login
        // dialog.
        logIn()
        // The editor's save is for members: it offers the VIP screen (entry 5).
        val editor = PicsEditTest.open("action_provider_doc", PicsEditTest.pages(1))
        click(editor.binding.bottomPicsEditLayout.btnFinish)
        assertEquals(VipPackageActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
        // Index 5 belongs to the editor entry, after the four entries of the first test.
        assertEquals(5, EventReporter.pageIndex)
        open()
        // Already logged in, so one tap places the order with the default channel, WeChat.
        click(vip.binding.payBut)
        awaitUntil { vip.viewModel.payOrder.value != null }
        // Kept for markPaid, which pays exactly this order later.
        val orderNo = vip.viewModel.payOrder.value!!.orderNo

        // Cancelled in WeChat: the failure, and no poll.
        answerFromWeChat(PayResp().apply { errCode = -2 }, WXPayEntryActivity::class.java)
        awaitUntil { shows(vip, "支付失败") }
        assertEquals(-1, vip.viewModel.payResult.value)

        // WeChat says paid, the server doesn't: three polls 2 s apart while the screen runs on, then the failure.
        val realStart = System.currentTimeMillis()
        val clockStart = SystemClock.uptimeMillis()
        answerFromWeChat(PayResp().apply { errCode = 0 }, WXPayEntryActivity::class.java)
        awaitUntil { vip.viewModel.payResult.value == 0 }
        // Polls at 0, 2 and 4 s put at least 4000 ms on the looper clock before the failure.
        assertTrue(SystemClock.uptimeMillis() - clockStart >= 4000)
        // Less real time than looper time passed, so the 2 s gaps were advanced on the simulated
        // clock rather than slept through.
        assertTrue(System.currentTimeMillis() - realStart < SystemClock.uptimeMillis() - clockStart)
        assertEquals("更新信息失败，请退出app重新进入", ShadowToast.getTextOfLatestToast())
        // Without a paid order the user must stay a non-member.
        assertFalse(UserDataController.isVip())

        // Paid: the member state is refreshed, the screen says so, and the home banner for non-members goes.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val banner = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().mBinding.vTop
        assertEquals(View.VISIBLE, banner.visibility)
        // true means the order existed and was still unpaid when it was marked.
        assertTrue(backend.markPaid(orderNo))
        // The same success answer again; this time the poll finds the order paid.
        answerFromWeChat(PayResp().apply { errCode = 0 }, WXPayEntryActivity::class.java)
        awaitUntil { shows(vip, "支付成功") }
        assertTrue(UserDataController.isVip())
        assertEquals("立即续费", vip.binding.payBut.text.toString())
        // The banner hides only after the refreshed member state reaches the home screen, so the
        // test waits for it.
        awaitUntil { banner.visibility == View.GONE }
        // The editor now lets the save through: the saved document opens.
        click(editor.binding.bottomPicsEditLayout.btnFinish)
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        awaitUntil { shadowOf(editor).peekNextStartedActivity() != null }
        assertEquals(DocManagerDetailActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
    }

    @Test
    fun theMemberServiceAgreementOpensInTheWebScreen() {
        open()
        click(vip.binding.vipServerUrl)
        val intent = shadowOf(vip).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        // WebActivity receives its title and address through the KEY_TITLE and KEY_URL extras.
        assertEquals("会员服务协议", intent.getStringExtra("KEY_TITLE"))
        // Only the end of the path is checked, so the host and port of the test server do not
        // matter.
        assertTrue(intent.getStringExtra("KEY_URL")!!.endsWith("/newdoc/AIqnsmw/322/privacy.html"))
        // The click must start exactly one activity.
        assertNull(shadowOf(vip).nextStartedActivity)
    }
}
