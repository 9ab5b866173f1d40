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

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * @description: AccountAPI
 * AccountApi
 * 账户相关信息
 */
interface AccountApi {

    /**
     * Refresh Token
     */
    @GET("/user/refreshToken")
    suspend fun refreshToken(@Query("refreshToken") refreshToken: String): ApiResponse<RefreshTokenResp>

    /**
     * User Login
     */
    @POST("/user/login")
    suspend fun login(@Body data: LoginReqData): ApiResponse<LoginResp>
    /**
     * User Revoke
     */
    @GET("/user/revoke")
    suspend fun revokeUser(@Header("accessToken") accessToken: String): ApiResponse<Any>

    /**
     * get VIP Package list
     */
    @GET("/member/getPackage")
    suspend fun getPackages(@Header("accessToken") accessToken: String?,
                            @Query("wxUnionId") wxUnionId: String?): ApiResponse<ArrayList<VipPackage>>

    /**
     * SUBMIT VIP ORDER
     */
    @POST("/member/buyMember")
    suspend fun buyMember(@Header("accessToken") accessToken: String,
                          @Body data: BuyVipReqData): ApiResponse<BuyVipResp>

    /**
     * get order status
     */
    @GET("pay/orderStatus")
    suspend fun getOrderStatus(@Header("accessToken") accessToken: String,
                               @Query("orderNo") orderNo: String): ApiResponse<VipOrderInfo>

    /**
     * get user member
     */
    @GET("/user/member")
    suspend fun getMember(@Header("accessToken") accessToken: String): ApiResponse<MemberRespData>
}
