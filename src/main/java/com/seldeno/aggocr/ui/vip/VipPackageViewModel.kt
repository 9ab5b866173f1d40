package com.seldeno.aggocr.ui.vip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.BuyVipResp
import app.data.UserInfo
import com.seldeno.aggocr.App
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.lib_base.base.BaseViewModel
import com.seldeno.lib_base.ext.launchSafely
import kotlinx.coroutines.delay
import log.Logger

class VipPackageViewModel : BaseViewModel() {
    val packages = MutableLiveData<ArrayList<VipPackage?>>(ArrayList())
    val payOrder = MutableLiveData<BuyVipResp>()
    val loadFailed = MutableLiveData<Boolean>(false)
    // Set true once a member-package refresh succeeds.
    val memberLoaded = MutableLiveData<Boolean>(true)
    val payResult = MutableLiveData<Int>(-1)  // -1=initial, 0=fail, 1=success
    val loginInfo = MutableLiveData<UserInfo?>()
    val loginError = MutableLiveData<Any?>()
    private var memberRetryCount = 0

    private var orderPollCount = 0

    val successStatus: Int = 1

    /** The VIP screen's names for the members above. The screen also watches paySuccess, but both pay
     *  answers reach it directly (PayEventObserver, PayResultHandler), so nothing posts it. */
    val paySuccess = MutableLiveData<Any?>()
    val userInfo: LiveData<UserInfo?> get() = loginInfo
    val loginSuccess: LiveData<UserInfo?> get() = loginInfo
    val updateResult: LiveData<Int> get() = payResult
    val successCode: Int get() = successStatus
    var userInfoRetryCount: Int
        get() = orderPollCount
        set(value) {
            orderPollCount = value
        }
    var packageRetryCount: Int
        get() = memberRetryCount
        set(value) {
            memberRetryCount = value
        }
    val pollIntervalMs: Long = 2000L

    override fun initDatas() {
        // Three null placeholders stand in until real packages arrive.
        packages.setValue(
            arrayListOf(null, null, null)
        )
    }

    private suspend fun realInitData(): ArrayList<VipPackage?>? {
        // A thrown error and an empty list both give null, which callers treat as a failed load.
        val memberList = runCatching { UserDataController.getMemPackages() }.getOrNull() ?: return null
        if (memberList.isEmpty()) return null

        return ArrayList<VipPackage?>(memberList.map {
            // A missing daily price is shown as 0.
            val daily = it.eachDayPrice?.toFloat() ?: 0f
            // A packageType outside 0..2 gets an empty name.
            val name = when (it.packageType) {
                0 -> "1个月VIP"
                1 -> "3个月VIP"
                2 -> "一年VIP"
                else -> ""
            }
            VipPackage(
                id = it.id,
                name = name,
                originalPrice = it.originalPrice.toFloat(),
                currentPrice = it.price.toFloat(),
                dayPrice = daily,
                mostSelect = it.defaultSelected == 1
            )
        }).let { ArrayList(it) }
    }

    suspend fun loadPackages() {
        val result = realInitData()
        if (result != null) {
            packages.setValue(result)
        } else {
            loadFailed.setValue(true)
        }
    }

    // Re-fetches the VIP package list. The attempt count is shared across calls,
    // so at most three fetches are made in total.
    suspend fun refreshMemberPackage() {
        var result: ArrayList<VipPackage?>? = null
        // Stops at the first non-empty list. The counter is never reset, so after three attempts
        // later calls skip fetching and only post loadFailed.
        while (result == null && memberRetryCount < 3) {
            result = realInitData()
            memberRetryCount++
        }
        if (result != null) {
            packages.setValue(result)
            memberLoaded.setValue(true)
        } else {
            loadFailed.postValue(true)
        }
    }

    // Polls the order status, retrying up to three times in total before reporting failure; a
    // retry first waits [wait] ms without holding the main thread.
    fun getOrderInfo(wait: Long = 0) {
        launchSafely({
            delay(wait)
            // With no order number, nothing is polled and payResult is left unchanged.
            val orderNo = payOrder.value?.orderNo ?: return@launchSafely
            val orderInfo = UserDataController.getVipOrderInfo(orderNo)
            if (orderInfo != null && orderInfo!!.status == 1) {
                // Payment confirmed: refresh the cached user data before reporting success.
                UserDataController.refreshUserData()
                payResult.setValue(successStatus)
                App.appViewModel.lastRefreshTime.postValue(System.currentTimeMillis())
            } else {
                // A non-success status and a thrown error (103) advance the same counter. Three
                // failed polls, 2000 ms apart, report failure after about 4000 ms.
                orderPollCount++
                if (orderPollCount < 3) {
                    getOrderInfo(pollIntervalMs)
                } else {
                    payResult.postValue(0)
                }
            }
        }, {
            orderPollCount++
            if (orderPollCount < 3) {
                getOrderInfo(pollIntervalMs)
            } else {
                payResult.postValue(0)
            }
        })
    }

    suspend fun startToPay(position: Int, channel: Int) {
        // A null placeholder slot creates no order. The position must lie within the list.
        val pkg = packages.value?.get(position) ?: return
        val resp = UserDataController.buyVip(pkg.id, channel)
        payOrder.setValue(resp ?: return)
    }

    fun login(wxLoginCode: String) {
        launchSafely({
            Logger.debug(TAG, "login --- 111")
            val result = UserDataController.login(wxLoginCode)
            Logger.debug(TAG, "login --- 222")
            Logger.debug(TAG, "login --- 333")
            loginInfo.value = result
        }, {
            // On failure loginInfo is cleared and loginError receives null.
            loginInfo.value = null
            loginError.postValue(null)
        })
    }

}
