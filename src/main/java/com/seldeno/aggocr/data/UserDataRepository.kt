/*
 * Serves account and membership requests as a single shared object that implements AccountApi by
 * forwarding each call to a Retrofit-built AccountApi client. Every override wraps its remote call
 * in apiCall, inherited from BaseRepository, so callers always receive an ApiResponse.
 */
package com.seldeno.aggocr.data

import app.api.ApiResponse
import app.data.BuyVipReqData
import app.data.BuyVipResp
import app.data.LoginReqData
import app.data.LoginResp
import app.data.MemberRespData
import app.data.RefreshTokenResp
import app.data.VipOrderInfo
import app.data.VipPackage
import com.seldeno.lib_base.http.BaseRepository
import com.seldeno.lib_base.http.RetrofitManager

object UserDataRepository : BaseRepository(), AccountApi {
    /**
     * Kotlin's default lazy is synchronized, so concurrent coroutines share one client, created on
     * first use rather than when the object loads.
     */
    private val serviceLazy: Lazy<AccountApi> = lazy {
        RetrofitManager.create(AccountApi::class.java, "https://scan.example/")
    }

    /**
     * All overrides go through this getter, so the first request triggers client creation.
     */
    private fun getService() = serviceLazy.value

    /** UserDataController reaches this object as UserDataRepository.instance. */
    val instance: UserDataRepository get() = this

    override suspend fun revokeUser(accessToken: String): ApiResponse<Any> {
        return apiCall { getService().revokeUser(accessToken) }
    }

    override suspend fun getMember(accessToken: String): ApiResponse<MemberRespData> {
        return apiCall { getService().getMember(accessToken) }
    }

    override suspend fun getOrderStatus(accessToken: String, orderNo: String): ApiResponse<VipOrderInfo> {
        return apiCall { getService().getOrderStatus(accessToken, orderNo) }
    }

    /**
     * Takes the refresh token instead of an access token, so it can run after the access token
     * expires.
     */
    override suspend fun refreshToken(refreshToken: String): ApiResponse<RefreshTokenResp> {
        return apiCall { getService().refreshToken(refreshToken) }
    }

    /**
     * Both arguments are nullable and are passed through unchanged.
     */
    override suspend fun getPackages(accessToken: String?, wxUnionId: String?): ApiResponse<ArrayList<VipPackage>> {
        return apiCall { getService().getPackages(accessToken, wxUnionId) }
    }

    /**
     * The only call here that needs no token, since it is what obtains one.
     */
    override suspend fun login(loginReqData: LoginReqData): ApiResponse<LoginResp> {
        return apiCall { getService().login(loginReqData) }
    }

    override suspend fun buyMember(accessToken: String, buyVipReqData: BuyVipReqData): ApiResponse<BuyVipResp> {
        return apiCall { getService().buyMember(accessToken, buyVipReqData) }
    }
}
