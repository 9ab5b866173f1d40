/*
 * Keeps the signed-in user's session in memory and backs it with a JSON copy in SharedPreferences.
 * It also wraps the account and membership calls of UserDataRepository around that session.
 * getUserSession restores the cached UserInfo from preferences on first use. login, refreshToken
 * and refreshUserData write it back under AppConst.userDataKey, and deleteUserService clears both
 * copies. Most network methods read only the in-memory field, so they act as logged out until
 * something has restored or set it. Login, token refresh and account removal post a timestamp to
 * App.appViewModel.userChangedLiveData so observers can reload.
 */
package com.seldeno.aggocr.data

import android.text.TextUtils
import app.api.ApiResponse
import com.seldeno.aggocr.App
import com.seldeno.aggocr.AppConst
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.utils.SpUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import app.config.AppConfig
import app.data.BuyVipReqData
import app.data.BuyVipResp
import app.data.LoginReqData
import app.data.UserInfo
import app.data.VipOrderInfo
import app.data.VipPackage
import identity.DeviceIdGenerator
import app.core.SdkInitializer
import app.device.DeviceInfo
import log.Logger

/**
 * One shared object holds the cached session, so every caller sees the same login state.
 */
object UserDataController {

    /**
     * In-memory cache of the session; null means either not yet restored or nobody logged in, and
     * assigning it directly does not touch preferences.
     */
    var userSession: UserInfo? = null

    /**
     * Returns the cached session, restoring it from SharedPreferences on first access.
     */
    @JvmName("restoreUserSession")
    fun getUserSession(): UserInfo? {
        // Once the session is cached, preferences are not read again, so later changes to the
        // stored JSON are not picked up.
        userSession?.let {
            return it
        }
        val key = AppConst.userDataKey
        var session: UserInfo? = null
        val sp = SpUtils.prefs
        if (sp != null) {
            val json = sp.getString(key, null)
            // A missing or empty stored value leaves session null, so the cache stays null and the
            // next call reads preferences again.
            if (!TextUtils.isEmpty(json)) {
                try {
                    session = SpUtils.gson.fromJson(json, UserInfo::class.java)
                } catch (e: Exception) {
                    // Any parse failure is reported as IllegalArgumentException rather than
                    // returning null, and the cache is left unset.
                    throw IllegalArgumentException("Object storaged with key $key is instanceof other class")
                }
            }
        }
        userSession = session
        return userSession
    }

    /** The session, restored from SharedPreferences if needed ([getUserSession]). */
    val currentUser: UserInfo? get() = getUserSession()

    /** Whether someone is logged in ([isLoggedIn]). */
    fun isLogin(): Boolean = isLoggedIn()

    /**
     * 如果是会员，返回 true, 否则 false
     */
    fun isVip(): Boolean {
        // Reads only the cached field without restoring from preferences, so it returns false
        // until the session is loaded; only a vipStatus of exactly 1 counts.
        userSession?.let {
            if (it.vipStatus == 1) {
                return true
            }
        }
        return false
    }

    /**
     * 是否登录
     * @return true if logged in, false if not
     */
    fun isLoggedIn(): Boolean {
        // Goes through getUserSession, so this call can restore the session from preferences as a
        // side effect.
        return getUserSession() != null
    }

    suspend fun getMemPackages(): ArrayList<VipPackage>? {
        val apiResp: ApiResponse<ArrayList<VipPackage>>
        val userSession = this.userSession
        // Without a cached session the packages are requested with a null token and identifier.
        if (userSession == null) {
            apiResp = UserDataRepository.getPackages(null, null)
        } else {
            apiResp = UserDataRepository.getPackages(
                userSession.accessToken,
                userSession.identifier
            )
        }
        // Any non-success code yields null, the same result as an empty data field.
        if (apiResp.code == ApiResponse.SUCCESS_CODE) {
            return apiResp.data
        }
        return null
    }

    /**
     * Returns null when there is no cached session or it has no access token; otherwise it returns
     * the order or throws.
     */
    suspend fun buyVip(type: Int, payChannel: Int): BuyVipResp? {
        userSession?.let { session ->
            session.accessToken?.let { accessToken ->
                if (TextUtils.isEmpty(DeviceInfo.oaid)) {
                    // The oaid is first taken from preferences under "key_oaid"; the SDK is
                    // initialised only if that is also empty.
                    DeviceInfo.oaid = SpUtils.getString("key_oaid")
                }
                if (TextUtils.isEmpty(DeviceInfo.oaid)) {
                    SdkInitializer.init(
                        BaseApp.Companion.getAppContext(),
                        AppConfig()
                    )
                }
                // The device id is generated once and kept in DeviceInfo, so later purchases and
                // logins reuse it.
                val appDeviceId = if (!TextUtils.isEmpty(DeviceInfo.appDeviceId)) {
                    DeviceInfo.appDeviceId!!
                } else {
                    DeviceIdGenerator.generate(BaseApp.Companion.getAppContext()).also {
                        DeviceInfo.appDeviceId = it
                    }
                }
                val buyReqData = BuyVipReqData(
                    type,
                    null,
                    DeviceInfo.oaid
                        ?: "",
                    DeviceInfo.getDeviceId(),
                    session.identifier,
                    appDeviceId,
                    0,
                    payChannel
                )
                val apiResp = UserDataRepository.instance.buyMember(accessToken, buyReqData)
                // A success code with null data also falls through to the exception below.
                if (apiResp.code == ApiResponse.SUCCESS_CODE) {
                    apiResp.data?.let {
                        return it
                    }
                }
                // A refused order brings the server's reason to the screen.
                throw IllegalStateException(apiResp.message)
            }
        }
        return null
    }

    suspend fun deleteUserService() {
        userSession?.let { userSession ->
            userSession.accessToken?.let {
                // The cache is cleared before the request; if revoking fails, preferences still
                // hold the saved session, so the next getUserSession call restores it.
                this.userSession = null
                val apiResp = UserDataRepository.revokeUser(it)
                if (apiResp.code == ApiResponse.SUCCESS_CODE) {
                    this@UserDataController.userSession = null
                    // Saving null under the key removes the persisted session, so a restart does
                    // not log back in.
                    SpUtils.saveObject(null, AppConst.userDataKey)
                    // Listeners of "event_user_logout" receive a null payload; only the event
                    // itself carries meaning.
                    LiveEventBus
                        .get<Boolean>("event_user_logout")
                        .post(null)
                    App.appViewModel
                        .userChangedLiveData
                        .postValue(System.currentTimeMillis())
                }
            }
        }
    }

    suspend fun getVipOrderInfo(orderId: String): VipOrderInfo? {
        userSession?.let {
            it.accessToken?.let {
                // Null is returned when there is no session, no token, or a non-success code.
                val apiResp = UserDataRepository.instance.getOrderStatus(it, orderId)
                if (apiResp.code == ApiResponse.SUCCESS_CODE) {
                    return apiResp.data
                }
            }
        }
        return null
    }

    /**
     * 刷新用户信息
     */
    suspend fun refreshUserData() {
        userSession?.let { session ->
            session.accessToken?.let { it ->
                val apiResp = UserDataRepository.getMember(it)
                if (apiResp.code == ApiResponse.SUCCESS_CODE) {
                    apiResp.data?.let {
                        // The fields are copied into the existing cached object rather than
                        // replacing it, so tokens and ids are kept.
                        userSession!!.nickname = it.nickname
                        userSession!!.profilePhoto = it.profilePhoto
                        userSession!!.vipStatus = it.vipStatus
                        userSession!!.vipExpireTime = it.vipExpireTime
                        userSession!!.vipStartTime = it.vipStartTime
                        // Persisted right away so a restart sees the refreshed membership.
                        SpUtils.saveObject(userSession, AppConst.userDataKey)
                    }
                }
            }
        }

    }

    /**
     * 刷新 token
     */
    suspend fun refreshToken() {
        // Unlike the other network calls, this one restores the session from preferences first, so
        // it works right after a cold start.
        getUserSession()?.let { userSession ->
            userSession.refreshToken?.let {
                val apiResp = UserDataRepository.refreshToken(it)
                if (apiResp.code == ApiResponse.SUCCESS_CODE) {
                    apiResp.data?.let {
                        // The !! assertions throw NullPointerException if the response omits
                        // either token.
                        this@UserDataController.userSession?.accessToken = it.accessToken!!
                        this@UserDataController.userSession?.refreshToken = it.refreshToken!!
                        SpUtils.saveObject(
                            this@UserDataController.userSession,
                            AppConst.userDataKey
                        )
                        // The refresh time is stored under tokenLastTimeKey, the same key login
                        // writes.
                        val editor = SpUtils.editor
                        editor?.putLong(
                            AppConst.tokenLastTimeKey,
                            System.currentTimeMillis()
                        )
                        editor?.apply()
                        App.appViewModel
                            .userChangedLiveData
                            .postValue(System.currentTimeMillis())
                    }
                }
            }
        }
    }

    /**
     * 登录
     */
    suspend fun login(code: String): UserInfo? {
        val loginReqData = LoginReqData()
        loginReqData.identityType = 1

        // Reuses or creates the cached device id, as buyVip does.
        loginReqData.appDeviceId = if (!TextUtils.isEmpty(DeviceInfo.appDeviceId)) {
            DeviceInfo.appDeviceId!!
        } else {
            DeviceIdGenerator.generate(BaseApp.appContext).also {
                DeviceInfo.appDeviceId = it
            }
        }
        // A null id ends the login before any request is sent.
        if (loginReqData.appDeviceId == null) {
            Logger.log(Logger.TAG, "无appDeviceId登录失败")
            return null
        }
        loginReqData.code = code
        val apiResp = UserDataRepository.login(loginReqData)
        if (apiResp.code == ApiResponse.SUCCESS_CODE) {
            val loginRespData = apiResp.data
            if (loginRespData != null) {
                // Every !! field must be present in the response; a missing one throws
                // NullPointerException instead of returning null.
                userSession = UserInfo(
                    loginRespData.nickname!!,
                    loginRespData.profilePhoto!!,
                    loginRespData.userAuth!!.accessToken!!,
                    loginRespData.userAuth!!.refreshToken!!,
                    loginRespData.userAuth!!.userId!!,
                    loginRespData.userAuth!!.identifier!!,
                    loginRespData.userAuth!!.wxOpenId!!,
                    loginRespData.vipStatus,
                    loginRespData.vipStartTime,
                    loginRespData.vipExpireTime
                )
                SpUtils.saveObject(userSession, AppConst.userDataKey)
                val editor = SpUtils.editor
                editor?.putLong(AppConst.tokenLastTimeKey, System.currentTimeMillis())
                editor?.apply()
                // Observers receive a millisecond timestamp, so each login posts a distinct value.
                App.appViewModel.userChangedLiveData.postValue(System.currentTimeMillis())
                return userSession
            }
        }
        return null
    }

}
