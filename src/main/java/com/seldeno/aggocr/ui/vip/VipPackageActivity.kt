/*
 * Sells VIP packages: it lists packages from the view model, keeps the chosen package in
 * vipAdapter and the chosen channel in payChannel, and starts payment through checkLoginAndPay,
 * which shows the WeChat login dialog first when nobody is logged in. The view model's payOrder
 * answer becomes a WeChat PayReq, or is handed to OrderPayTask on a new thread whose result comes
 * back through mHandler. The success paths meet in onPayFinished, which asks the view model for
 * order info; updateResult then shows the outcome. EventReporter.pageIndex, set by start and reset
 * in onDestroy, decides which entry-specific events are logged.
 */
package com.seldeno.aggocr.ui.vip

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Looper
import android.widget.Toast
import app.data.BuyVipReqData
import com.seldeno.aggocr.R
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.databinding.ActivityVipPackageBinding
import com.seldeno.aggocr.ui.user.LoginDialog
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.ext.dismissLoading
import com.seldeno.lib_base.ext.gone
import com.seldeno.lib_base.ext.setImageRes
import com.seldeno.lib_base.ext.showLoading
import com.seldeno.lib_base.ext.visible
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import util.DensityUtils
import format.formatPrice
import app.analytics.EventReporter
import util.OrderPayTask
import app.analytics.SnackbarHelper
import app.analytics.WeChatLogin
import com.seldeno.aggocr.ui.vip.VipScrollListener as VipPackageListener
import com.seldeno.aggocr.ui.vip.MemberServiceClickListener as ServerUrlClickListener
import com.seldeno.lib_base.ext.launchSafely

class VipPackageActivity : BaseVMBActivity<VipPackageViewModel, ActivityVipPackageBinding>(R.layout.activity_vip_package) {
    companion object Launcher {
        fun start(context: Context, index: Int) {
            // pageIndex is stored globally before launch because onResume and onPayFinished read
            // it, not an Intent extra.
            EventReporter.pageIndex = index
            context.startActivity(Intent(context, VipPackageActivity::class.java))
        }

        /** Kept for the Java pay-channel listeners, which read it without using it. */
        const val initMarker = 0

        /** The buy action for the Java listeners: pay, or log in first. */
        @JvmStatic
        fun handleVipAction(activity: VipPackageActivity) = activity.checkLoginAndPay()
    }

    /**
     * Stays 0 until initData selects the WeChat channel.
     */
    var payChannel = 0
    var paddingApplied: Boolean = false
    /**
     * 80dp converted to pixels on first use; scrollThreshold below wraps the same value in a
     * second Lazy.
     */
    val scrollYShowBar by lazy { DensityUtils.dpToPx(80) }
    val vipAdapter by lazy {
        VipPackageAdapter().apply {
            setOnItemClickListener(VipPackageListener(this@VipPackageActivity))
        }
    }
    val loginDialog by lazy {
        // Agreeing starts WeChat login, passing this class's canonical name, and then closes the
        // dialog.
        LoginDialog(this@VipPackageActivity).also { dialog ->
            dialog.onAgree = {
                WeChatLogin.loginWithWeChat(
                    this@VipPackageActivity,
                    this@VipPackageActivity::class.java.canonicalName!!
                )
                dialog.dismiss()
            }
        }
    }

    val evaluateAdapter by lazy { UserEvaluateAdapter() }

    /** The helpers' names for [vipAdapter], [updatePriceText], [scrollYShowBar], [paddingApplied],
     *  [selectPayChannel] and [onPayFinished]. */
    val adapter: VipPackageAdapter get() = vipAdapter
    fun refreshBottomBar() = updatePriceText()
    val scrollThreshold: Lazy<Int> = lazy { scrollYShowBar }
    val isBotBarVisible: Boolean get() = paddingApplied
    fun pay(channel: Int) = selectPayChannel(channel)
    fun paySuccess() = onPayFinished()

    val evaluateList by lazy { DensityUtils.getEvaluateList(this) }
    /**
     * Bound to the main looper, so the UI calls in PayResultHandler run on the main thread
     * whichever thread posts the result.
     */
    val mHandler: PayResultHandler by lazy { PayResultHandler(this@VipPackageActivity, Looper.getMainLooper()) }

    override fun isImmersionEnabled(): Boolean = true

    override fun initData() {
        binding.titleLayout.binding.tvTitleText.paint.isFakeBoldText = true
        binding.vipPowerBg.setImageRes(R.mipmap.vip_power_bg)
        binding.userEvaluateBg.setImageRes(R.mipmap.vip_power_bg)
        binding.vipServerUrl.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.vipServerUrl.paint.isAntiAlias = true
        binding.vipOriginalPrice.paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG //设置中划线并加清晰

        binding.wechatPayLayout.setOnClickListener { selectPayChannel(BuyVipReqData.PAYMENT_CHANNEL_WX) }
        binding.alipayPayLayout.setOnClickListener { selectPayChannel(BuyVipReqData.PAYMENT_CHANNEL_ALI) }
        binding.vipPurchase.setOnClickListener { checkLoginAndPay() }
        binding.payBut.setOnClickListener { checkLoginAndPay() }
        updateVipText()
        binding.vipServerUrl.setOnClickListener(ServerUrlClickListener(this))
        binding.scrollView.setOnScrollChangeListener(VipPackageListener(this))
        binding.vipPackageList.post {
            // Three tiles share the list width minus 29dp on each side, with integer division: if
            // the width is 1080 px and dpToPx(29) gives 87, the height is (1080 - 174) / 3 = 302.
            // It runs in post so that measuredWidth has been set.
            val height = (binding.vipPackageList.measuredWidth - DensityUtils.dpToPx(29) * 2) / 3

            vipAdapter.itemHeight = height
        }
        binding.vipPackageList.adapter = vipAdapter
        binding.userEvaluateList.adapter = evaluateAdapter
        evaluateAdapter.setList(evaluateList)

        selectPayChannel(BuyVipReqData.PAYMENT_CHANNEL_WX)

        viewModel.packages.observe(this) {
            vipAdapter.setList(it)
            // A default is picked only while nothing is selected, so the user's choice survives
            // later package updates. Each match reassigns the position, so with several mostSelect
            // items the last one wins, and the adapter is refreshed only when the index changes.
            if (vipAdapter.selectedPosition == -1) {
                for (item in it) {
                    if (item?.mostSelect == true) {
                        val index = it.indexOf(item)
                        if (index != vipAdapter.selectedPosition) {
                            vipAdapter.selectedPosition = index
                            vipAdapter.notifyDataSetChanged()
                        }
                        updatePriceText()
                    }
                }
            }
            // The bottom padding of the x150 dimension is applied once, on the first package
            // delivery, and isBotBarVisible then reads true.
            if (!paddingApplied){
                paddingApplied = true
                binding.scrollContentLay.setPadding(
                    binding.scrollContentLay.paddingLeft,
                    binding.scrollContentLay.paddingTop,
                    binding.scrollContentLay.paddingRight,
                    if (paddingApplied) resources.getDimensionPixelOffset(R.dimen.x150) else 0
                )
            }

            updatePriceText()
        }

        // The network snackbar appears when a package load failed.
        viewModel.loadFailed.observe(this) {
            if (it) {
                SnackbarHelper.showSnackbar(window, getString(R.string.network_error), false)
            }
        }

        viewModel.initDatas()
        viewModel.launchSafely { viewModel.loadPackages() }
        viewModel.payOrder.observe(this) {
            // The branch uses payChannel as it is when the order arrives. Any channel other than
            // WeChat takes the orderInfo path.
            if (payChannel == BuyVipReqData.PAYMENT_CHANNEL_WX) {
                WeChatLogin.sourceActivity = this::class.java.canonicalName!!
                val req =
                    PayReq()
                req.appId = it.appId
                req.partnerId = it.partnerId
                req.prepayId = it.prepayId
                req.packageValue = it.packageValue
                req.nonceStr = it.nonceStr
                req.timeStamp = it.timeStamp
                req.sign = it.sign
                val api = WXAPIFactory.createWXAPI(this@VipPackageActivity, "YOUR_WECHAT_APP_ID", true)
                api.sendReq(req)
            } else {
                val orderInfo: String = it.orderInfo
                val payRunnable =
                    OrderPayTask(this@VipPackageActivity, orderInfo, 0, mHandler)
                val payThread = Thread(payRunnable)
                payThread.start()
            }
        }
        // A success reported by the view model takes the same path as a "9000" result from
        // PayResultHandler.
        viewModel.paySuccess.observe(this) {
            onPayFinished()
        }

        // WeChat reports payment and login through these events rather than a callback; only
        // this screen's own successful answers go on (PayEventObserver).
        LiveEventBus.get<Any?>("event_wx_pay").observe(this, PayEventObserver(this, 1))
        LiveEventBus.get<Any?>("event_wx_auth").observe(this, PayEventObserver(this, 2))
        viewModel.loginError.observe(this, PayEventObserver(this, 0))

        // New user info reloads the packages: the loading indicator is replaced and the retry
        // counter is reset to 0 before the refresh.
        viewModel.userInfo.observe(this) {
            dismissLoading()
            showLoading(this@VipPackageActivity, "加载中")
            viewModel.packageRetryCount = 0
            viewModel.launchSafely { viewModel.refreshMemberPackage() }
        }

        viewModel.updateResult.observe(this) {
            // Any value other than successCode or 0 leaves the loading indicator showing.
            if (it == viewModel.successCode) {
                SnackbarHelper.showTip(
                    this@VipPackageActivity,
                    "支付成功"
                )
                updateVipText()
                dismissLoading()
            } else if (it == 0) {
                Toast.makeText(
                    applicationContext,
                    "更新信息失败，请退出app重新进入",
                    Toast.LENGTH_LONG
                ).show()
                dismissLoading()
            }
        }
        // After a login, the purchase that prompted it carries on with startPay.
        viewModel.loginSuccess.observe(this) {
            dismissLoading()
            updateVipText()
            startPay()
        }
    }

    /**
     * Used by both buy buttons and by the Java listeners through handleVipAction.
     */
    fun checkLoginAndPay() {
        if (UserDataController.isLogin()) {
            startPay()
        } else {
            loginDialog.show()
        }
    }

    fun updateVipText() {
        // A non-null, non-zero expiry time counts as VIP even when vipStatus is not 1; a null
        // session makes both tests false and shows the pay text.
        val isVip =
            (UserDataController.userSession?.vipStatus == 1) || (UserDataController.userSession?.vipExpireTime != null && UserDataController.userSession?.vipExpireTime != 0L)
        if (isVip) {
            binding.payBut.text = getString(R.string.string_renew)
            binding.vipPurchase.text = getString(R.string.string_renew)
        } else {
            binding.payBut.text = getString(R.string.string_pay)
            binding.vipPurchase.text = getString(R.string.string_pay)
        }
    }

    fun startPay() {
        // Returns without feedback when the channel is neither WeChat nor Alipay, when no package
        // is selected (-1), or when the selected item is null. The view model receives the
        // position, not the item. On failure, the second lambda closes the loading indicator and
        // shows the error message.
        if (payChannel == BuyVipReqData.PAYMENT_CHANNEL_WX || payChannel == BuyVipReqData.PAYMENT_CHANNEL_ALI) {
            if (vipAdapter.selectedPosition < 0) {
               return
            }
            vipAdapter.getItem(vipAdapter.selectedPosition) ?: return
            showLoading(this, "支付中..")
            viewModel.launchSafely({ viewModel.startToPay(vipAdapter.selectedPosition, payChannel) }) { dismissLoading(); SnackbarHelper.showTip(this, it.message) }
        }
    }

    fun selectPayChannel(channel: Int) {
        payChannel = channel
        if (payChannel == BuyVipReqData.PAYMENT_CHANNEL_WX) {
            binding.wechatPaySelectStroke.visible()
            binding.wechatPaySelectImg.visible()
            binding.alipayPaySelectStroke.gone()
            binding.alipayPaySelectImg.gone()
        } else if (payChannel == BuyVipReqData.PAYMENT_CHANNEL_ALI)  {
            binding.wechatPaySelectStroke.gone()
            binding.wechatPaySelectImg.gone()
            binding.alipayPaySelectStroke.visible()
            binding.alipayPaySelectImg.visible()
        } else {
            binding.wechatPaySelectStroke.gone()
            binding.wechatPaySelectImg.gone()
            binding.alipayPaySelectStroke.gone()
            binding.alipayPaySelectImg.gone()
        }
    }

    fun updatePriceText(){
        // Needs a non-empty list and a selection; the original price is placed into the
        // vip_original_price format string.
        if (vipAdapter.data.size > 0 && vipAdapter.selectedPosition != -1) {
            val item = vipAdapter.getItem(vipAdapter.selectedPosition)
            item?.let { it ->
                binding.vipPrice.text = it.currentPrice.formatPrice()
                binding.vipName.text = it.name
                binding.vipOriginalPrice.text = String.format(
                    getString(R.string.vip_original_price), it.originalPrice.formatPrice()
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting to -1 makes later onResume and onPayFinished calls skip the entry-specific
        // events.
        EventReporter.pageIndex = -1
    }

    override fun onResume() {
        super.onResume()
        val hyzxdkfs = "aiqnsmw_hyzx_show"
        // The general show event is logged on every resume. For a pageIndex outside 1–6, the
        // return only skips the detail event.
        EventReporter.logEvent(hyzxdkfs)
        val hyzxdkfsDetail = when (EventReporter.pageIndex) {
            1 -> { "aiqnsmw_hyzxdkfs_topbar_vipentry_show" }
            2 -> { "aiqnsmw_hyzxdkfs_homepage_bannerentry_show" }
            3 -> { "aiqnsmw_hyzxdkfs_grzx_vipbannerentry_show" }
            4 -> { "aiqnsmw_hyzxdkfs_wdsmtxyhy_wzsbentry_show" }
            5 -> { "aiqnsmw_hyzxdkfs_wdsmtxyhy_finishentry_show" }
            6 -> { "aiqnsmw_hyzxdkfs_wzsbtxyhy_kssbentry_show" }
            else -> return
        }
        EventReporter.logEvent(hyzxdkfsDetail)
    }

    fun onPayFinished() {
        // Only pageIndex 1–6 logs a conversion event. Both branches show the loading indicator,
        // reset userInfoRetryCount to 0 and call getOrderInfo, whose outcome arrives through
        // updateResult.
        val aiqnsmwVipuser = when (EventReporter.pageIndex) {
            1 -> { "aiqnsmw_zfcg_topbar_vipentry_vipuser" }
            2 -> { "aiqnsmw_zfcg_homepage_bannerentry_vipuser" }
            3 -> { "aiqnsmw_zfcg_grzx_vipbannerentry_vipuser" }
            4 -> { "aiqnsmw_zfcg_wdsmtxyhy_wzsbentry_vipuser" }
            5 -> { "aiqnsmw_zfcg_wdsmtxyhy_finishentry_vipuser" }
            6 -> { "aiqnsmw_zfcg_wzsbtxyhy_kssbentry_vipuser" }
            else -> {
                showLoading(this, "正在更新信息..")
                viewModel.userInfoRetryCount = 0
                viewModel.getOrderInfo()
                return
            }
        }
        EventReporter.logEvent(aiqnsmwVipuser)
        showLoading(this, "正在更新信息..")
        viewModel.userInfoRetryCount = 0
        viewModel.getOrderInfo()
    }
}
