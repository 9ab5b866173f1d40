package com.seldeno.aggocr.data;

import app.api.ApiResponse;
import app.data.BuyVipReqData;
import app.data.BuyVipResp;
import app.data.LoginReqData;
import app.data.LoginResp;
import app.data.MemberRespData;
import app.data.RefreshTokenResp;
import app.data.VipOrderInfo;
import app.data.VipPackage;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @description: AccountAPI
 * AccountApi
 * 账户相关信息
 */
public interface AccountApi {

    /**
     * Refresh Token
     */
    @GET("/user/refreshToken")
    Object refreshToken(@Query("refreshToken")String refreshToken,
                        Continuation<? super ApiResponse<RefreshTokenResp>>continuation);

    /**
     * User Login
     */
    @POST("/user/login")
    Object login(@Body LoginReqData data, Continuation<? super ApiResponse<LoginResp>> continuation);
    /**
     * User Revoke
     */
    @GET("/user/revoke")
    Object revokeUser(@Header("accessToken")String accessToken, Continuation<? super ApiResponse<Object>>continuation);

    /**
     * get VIP Package list
     */
    @GET("/member/getPackage")
    Object getPackages(@Header("accessToken")String accessToken,
                       @Query("wxUnionId")String wxUnionId,
                       Continuation<? super ApiResponse<ArrayList<VipPackage>>> continuation);

    /**
     * SUBMIT VIP ORDER
     */
    @POST("/member/buyMember")
    Object buyMember(@Header("accessToken")String accessToken,
                     @Body BuyVipReqData data,
                     Continuation<? super ApiResponse<BuyVipResp>> continuation);

    /**
     * get order status
     */
    @GET("pay/orderStatus")
    Object getOrderStatus(@Header("accessToken")String accessToken,
                          @Query("orderNo")String orderNo,
                          Continuation<? super ApiResponse<VipOrderInfo>>continuation);

    /**
     * get user member
     */
    @GET("/user/member")
    Object getMember(@Header("accessToken")String accessToken,
                     Continuation<? super ApiResponse<MemberRespData>>continuation);
}
