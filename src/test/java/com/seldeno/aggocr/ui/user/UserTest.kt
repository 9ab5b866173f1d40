/*
 * Exercises the Me tab of MainActivity against the test backend. It covers WeChat login through
 * recorded requests and hand-fed answers, the profile and VIP text refreshed on each visit, the
 * account screen's logout and deletion, and the settings rows. Each test clears the event bus,
 * sets a device id and starts recording WeChat requests, then opens the tab with openMe. comeBack
 * replays the lifecycle of a return from another screen. The fragment and view getters look up
 * afresh on every read, so they follow whatever instance is current after a lifecycle change.
 */
package com.seldeno.aggocr.ui.user

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.WeChatLogin
import app.device.DeviceInfo
import com.seldeno.aggocr.R
import com.seldeno.aggocr.ScanKit
import com.seldeno.aggocr.ScanKit.awaitUntil
import com.seldeno.aggocr.ScanKit.click
import com.seldeno.aggocr.TestBackend
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.ui.feedback.FeedbackActivity
import com.seldeno.aggocr.ui.main.HomeFragment
import com.seldeno.aggocr.ui.main.MainActivity
import com.seldeno.aggocr.ui.vip.VipPackageActivity
import com.seldeno.aggocr.ui.web.WebActivity
import com.seldeno.lib_base.utils.SpUtils
import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class UserTest {
    private val backend = TestBackend.server
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var weChat: MutableList<BaseReq>
    /**
     * single() fails if the Me fragment is missing or duplicated.
     */
    private val fragment get() = main.get().supportFragmentManager.fragments.filterIsInstance<UserFragment>().single()
    private val me get() = fragment.requireView()
    /**
     * The home tab's top view, used as the VIP banner whose visibility follows login and VIP
     * state.
     */
    private val vipBanner get() = main.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().requireView().findViewById<View>(R.id.v_top)

    @get:Rule
    val fresh = ScanKit.Fresh()

    @Before
    fun device() {
        // As in a new process, no screen that an earlier test left open hears this test's events.
        ReflectionHelpers.getField<MutableMap<*, *>>(LiveEventBusCore.get(), "bus").clear()
        DeviceInfo.appDeviceId = "device-user"
        // The returned list grows by one entry for each request sent to WeChat.
        weChat = ScanKit.recordWeChat()
    }

    private fun openMe() {
        // Full setup through resume, then a tap on the third bottom tab, which is Me.
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<ViewGroup>(R.id.bottomNavigation).getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Back from another screen: the tab is visited again. */
    private fun comeBack() {
        // Runs pause, stop, restart, start and resume, so the tab's visit logic runs again.
        main.pause().stop().restart().start().resume()
    }

    private fun text(id: Int) = me.findViewById<TextView>(id).text.toString()

    /** Whether [text] is in the window of [view] (a snackbar's text is there while it slides in). */
    private fun shows(view: View, text: String): Boolean = view is TextView && view.text.toString() == text ||
        view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) }

    /**
     * Synchronized because backend threads change the store. Returns null when no user has this
     * code (or more than one does).
     */
    private fun user(code: String) = synchronized(backend.store()) { backend.store().data.users.values.singleOrNull { it.code == code } }

    /** Taps the login entry, ticks the agreement and taps the WeChat button: WeChat gets the request. */
    private fun askWeChat(): SendAuth.Req {
        // The order matters: the agreement must be ticked before the WeChat button, or no request
        // is sent.
        click(me.findViewById(R.id.user_info_layout))
        val dialog = fragment.loginDialog
        click(dialog.findViewById(R.id.check_box_lay))
        click(dialog.findViewById(R.id.wechat_login))
        // Takes the latest request off the list, so the list holds only requests not yet handled.
        return weChat.removeAt(weChat.size - 1) as SendAuth.Req
    }

    private fun answer(errCode: Int, code: String?) =
        ScanKit.answerFromWeChat(SendAuth.Resp().apply { this.errCode = errCode; this.code = code })

    @Test
    fun loginNeedsTheTickThenWeChatsCodeLogsInStoresTheSessionAndShowsTheUser() {
        openMe()
        click(me.findViewById(R.id.user_info_layout))
        val dialog = fragment.loginDialog
        assertTrue(dialog.isShowing)
        // Without the tick, nothing goes to WeChat and a hint appears in the dialog's window.
        click(dialog.findViewById(R.id.wechat_login))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(weChat.isEmpty())
        assertTrue(shows(dialog.window!!.decorView, "请先阅读并勾选同意协议"))

        click(dialog.findViewById(R.id.check_box_lay))
        click(dialog.findViewById(R.id.wechat_login))
        assertEquals("snsapi_userinfo", (weChat.single() as SendAuth.Req).scope)
        // The backend makes a user for code wx-me, and that user's nickname then appears on the
        // tab.
        answer(BaseResp.ErrCode.ERR_OK, "wx-me")
        awaitUntil { text(R.id.user_name).isNotEmpty() }
        assertEquals(user("wx-me")!!.nickname, text(R.id.user_name))
        assertEquals(View.GONE, me.findViewById<View>(R.id.user_login_register).visibility)
        // A logged-in user who is not a VIP: the VIP scale is hidden and the banner stays visible.
        assertEquals("您还不是会员，请开通会员解锁权益", text(R.id.user_vip_date))
        assertEquals(View.GONE, me.findViewById<View>(R.id.user_vip_scale).visibility)
        assertEquals(View.VISIBLE, vipBanner.visibility)
        assertFalse(dialog.isShowing)

        // The session is stored: a new process of the app is still logged in.
        val token = UserDataController.userSession!!.accessToken!!
        // The token is saved in KEY_USER_DATA. With the in-memory session cleared, getUserSession
        // restores it from storage.
        assertTrue(SpUtils.getString("KEY_USER_DATA").contains(token))
        UserDataController.userSession = null
        assertEquals(token, UserDataController.getUserSession()!!.accessToken)
    }

    @Test
    fun anAnswerGoesOnlyToThePageThatAskedAndAFailedLoginSaysSo() {
        openMe()
        // A login that the VIP screen asked for is not the Me tab's.
        WeChatLogin.loginWithWeChat(main.get(), VipPackageActivity::class.java.canonicalName!!)
        answer(BaseResp.ErrCode.ERR_OK, "wx-vip-page")
        val window = main.get().window.decorView
        // WeChat refused, then the server refused the code: no session, and the tab says so each time.
        assertEquals(UserFragment::class.java.canonicalName, askWeChat().let { WeChatLogin.wxLoginPage })
        // A denial shows the failure message, and the message is gone after five seconds of idle
        // time.
        answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shows(window, "登录失败"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertFalse(shows(window, "登录失败"))
        askWeChat()
        // An OK with no code is refused by the server: the same message appears, no session is
        // created, and the login entry stays visible.
        answer(BaseResp.ErrCode.ERR_OK, null)
        awaitUntil { shows(window, "登录失败") }
        assertNull(UserDataController.userSession)
        assertEquals(View.VISIBLE, me.findViewById<View>(R.id.user_login_register).visibility)

        askWeChat()
        answer(BaseResp.ErrCode.ERR_OK, "wx-me-page")
        awaitUntil { UserDataController.userSession != null }
        assertEquals(user("wx-me-page")!!.nickname, UserDataController.userSession!!.nickname)
        // No backend user exists for the VIP page's code, so that answer never reached the server.
        assertNull(user("wx-vip-page"))
    }

    @Test
    fun eachVisitRefreshesTheProfileAndItsVipText() {
        // Logged in before the tab opens, so the first visit already shows the profile.
        runBlocking { UserDataController.login("wx-visits") }
        openMe()
        awaitUntil { text(R.id.user_vip_date) == "您还不是会员，请开通会员解锁权益" }
        assertEquals("立即登录，开通会员", text(R.id.vip_banner_title))

        // VIP bought (on the VIP screen or another phone): the next visit shows until when.
        backend.markPaid(runBlocking { UserDataController.buyVip(1, 1) }!!.orderNo)
        val stored = user("wx-visits")!!
        comeBack()
        // The expiry time is in seconds, so it is multiplied by 1000 for Date and formatted in the
        // default time zone.
        val until = SimpleDateFormat("yyyy/MM/dd").format(Date(stored.vipExpireTime * 1000))
        awaitUntil { text(R.id.user_vip_date) == "会员有效期至$until" }
        assertEquals("会员权益已生效", text(R.id.vip_banner_title))
        assertEquals(View.VISIBLE, me.findViewById<View>(R.id.user_vip_scale).visibility)

        // The term ran out: expired, and the banner offers VIP again.
        synchronized(backend.store()) { stored.vipExpireTime = System.currentTimeMillis() / 1000 - 86_400 }
        val expired = SimpleDateFormat("yyyy/MM/dd").format(Date(stored.vipExpireTime * 1000))
        comeBack()
        awaitUntil { text(R.id.user_vip_date) == "会员已于${expired}到期" }
        assertEquals("立即登录，开通会员", text(R.id.vip_banner_title))
        assertEquals(View.GONE, me.findViewById<View>(R.id.user_vip_scale).visibility)
    }

    /** Taps the logged-in header and opens the account screen it starts. */
    private fun openAccount(): UserInfoActivity {
        // With a logged-in user, the header starts the account screen instead of the login dialog.
        click(me.findViewById(R.id.user_info_layout))
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(UserInfoActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(UserInfoActivity::class.java, intent).setup().get()
    }

    /** Taps [button] on the account screen: its confirm dialog asks [question]; cancel, tap again, confirm. */
    private fun confirm(account: UserInfoActivity, button: Int, question: String) {
        click(account.findViewById(button))
        val dialog = ShadowDialog.getLatestDialog() as ConfirmationDialog
        assertTrue(shows(dialog.window!!.decorView, question))
        // Cancel only closes the dialog; the account screen stays open until a confirm.
        click(dialog.findViewById(R.id.cancel_but))
        assertFalse(dialog.isShowing)
        assertFalse(account.isFinishing)
        click(account.findViewById(button))
        click(dialog.findViewById(R.id.confirmation_but))
        assertTrue(account.isFinishing)
    }

    @Test
    fun accountScreenLogsOutLocallyAndDeletesTheAccountEachAfterItsConfirm() {
        // ScanKit.vip() leaves a VIP session, so the home banner is hidden. Its backend user has
        // the code wx-code, which is looked up after logout.
        ScanKit.vip()
        openMe()
        val nickname = UserDataController.userSession!!.nickname
        awaitUntil { text(R.id.user_name) == nickname }
        assertEquals(View.GONE, vipBanner.visibility)
        val account = openAccount()
        assertEquals(nickname, account.findViewById<TextView>(R.id.user_name).text.toString())

        // Logout is local: the session and KEY_USER_DATA are cleared and the banner returns, but
        // the backend user remains.
        confirm(account, R.id.logout, "确定退出登录吗？")
        awaitUntil { me.findViewById<View>(R.id.user_login_register).visibility == View.VISIBLE }
        assertNull(UserDataController.userSession)
        assertEquals(View.VISIBLE, vipBanner.visibility)
        assertFalse(SpUtils.prefs!!.contains("KEY_USER_DATA"))
        // With memory cleared as well, isLoggedIn is false, so nothing is restored from storage.
        UserDataController.userSession = null
        assertFalse(UserDataController.isLoggedIn())
        val backendUser = user("wx-code")!!

        // Logged in again, the same account is deleted on the server.
        DeviceInfo.appDeviceId = "device-user"
        runBlocking { UserDataController.login("wx-code") }
        comeBack()
        awaitUntil { me.findViewById<View>(R.id.user_name).visibility == View.VISIBLE }
        // Deleting the account removes the backend user by id, and the tab returns to its login
        // entry.
        confirm(openAccount(), R.id.cancellation_account, "注销后账号数据将被清除且无法恢复，确定注销吗？")
        awaitUntil { user("wx-code") == null && me.findViewById<View>(R.id.user_login_register).visibility == View.VISIBLE }
        assertFalse(backend.store().data.users.containsKey(backendUser.id))
        UserDataController.userSession = null
        assertFalse(UserDataController.isLoggedIn())
    }

    @Test
    fun settingsRowsOpenFeedbackAndTheThreeDocuments() {
        openMe()
        val list = me.findViewById<RecyclerView>(R.id.setting_rv)
        val opened = (0 until 4).map { i ->
            list.scrollToPosition(i)
            awaitUntil { list.findViewHolderForAdapterPosition(i) != null }
            val row = list.findViewHolderForAdapterPosition(i)!!.itemView
            click(row)
            val intent = shadowOf(main.get()).nextStartedActivity
            listOf(row.findViewById<TextView>(R.id.title).text.toString(), intent.component!!.className,
                intent.getStringExtra("KEY_TITLE"), intent.getStringExtra("KEY_URL")?.substringAfterLast('/'))
        }
        val web = WebActivity::class.java.name
        // The feedback row opens its screen with no title or address extras; the other three open
        // the web screen.
        assertEquals(listOf(
            listOf("意见反馈", FeedbackActivity::class.java.name, null, null),
            listOf("隐私政策", web, "隐私政策", "privacy.html"),
            listOf("用户协议", web, "用户协议", "service.html"),
            listOf("第三方SDK信息清单", web, "第三方SDK信息清单", "platform.html")), opened)
    }
}
