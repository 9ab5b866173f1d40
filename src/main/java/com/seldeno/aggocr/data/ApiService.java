package com.seldeno.aggocr.data;

import app.api.ApiResponse;
import app.data.ApiResult;
import app.data.FeedbackListResp;
import app.data.FeedbackReqData;
import app.data.FirstLinkTimeRespData;
import app.data.ImageScanReqData;
import app.data.ImageScanRespData;
import app.data.ServiceUrls;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import v4.FeedbackReadResp;

/**
 * @description: ApiService
 * 网络接口
 */
public interface ApiService {
    
    /**
     * Each call takes a Kotlin Continuation as its last parameter, so Retrofit runs it as a
     * suspend call. The Object it returns is either the finished result or the coroutine
     * suspension marker. Where a call takes accessToken, that value goes out as a request header,
     * not as a query parameter.
     */
    @GET("/Time/GetServerTime")
    Object getServerTime(Continuation<? super FirstLinkTimeRespData> data);

    /**
     * 添加意见反馈
     */
    @POST("/userFeedback/add")
    Object addUserFeedback(@Body FeedbackReqData data, Continuation<? super ApiResult> continuation);

    /**
     * 读取意见反馈
     */
    @GET("/userFeedback/read")
    Object readUserFeedback(Continuation<? super FeedbackReadResp> continuation);


    /**
     * 意见反馈列表
     */
    @GET("/userFeedback/list")
    Object listUserFeedback(@Query("page")int page,@Query("limit")int pageSize, Continuation<? super FeedbackListResp> continuation);

    /**
     * 图像扫描
     */
    @POST("/ocr/scan")
    Object scanOcr(@Header("accessToken")String accessToken,
                   @Body ImageScanReqData data,
                   Continuation<? super app.api.ApiResponse<ImageScanRespData>>continuation);

    /**
     * 获取模块剩余次数
     */
    @GET("/ocr/surplus")
    Object getSurplus(@Header("accessToken")String accessToken,
                      @Query("type")String type,
                      Continuation<? super app.api.ApiResponse<Integer>>continuation);

    /**
     * 获取协议内容
     */
    @GET("/agreement/getAgreement")
    Object getAgreement(Continuation<? super ServiceUrls> continuation);
}
