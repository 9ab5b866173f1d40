package com.seldeno.aggocr.data

import app.api.ApiResponse
import app.data.ApiResult
import app.data.FeedbackListResp
import app.data.FeedbackReqData
import app.data.FirstLinkTimeRespData
import app.data.ImageScanReqData
import app.data.ImageScanRespData
import app.data.ServiceUrls

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * @description: ApiService
 * 网络接口
 */
interface ApiService {
    
    /**
     * Each call is a suspend call, which Retrofit runs as such. Where a call takes accessToken,
     * that value goes out as a request header, not as a query parameter.
     */
    @GET("/Time/GetServerTime")
    suspend fun getServerTime(): FirstLinkTimeRespData

    /**
     * 添加意见反馈
     */
    @POST("/userFeedback/add")
    suspend fun addUserFeedback(@Body data: FeedbackReqData): ApiResult<Any>

    /**
     * 读取意见反馈
     */
    @GET("/userFeedback/read")
    suspend fun readUserFeedback(): ApiResult<Any>


    /**
     * 意见反馈列表
     */
    @GET("/userFeedback/list")
    suspend fun listUserFeedback(@Query("page") page: Int, @Query("limit") pageSize: Int): FeedbackListResp

    /**
     * 图像扫描
     */
    @POST("/ocr/scan")
    suspend fun scanOcr(@Header("accessToken") accessToken: String,
                        @Body data: ImageScanReqData): ApiResponse<ImageScanRespData>

    /**
     * 获取模块剩余次数
     */
    @GET("/ocr/surplus")
    suspend fun getSurplus(@Header("accessToken") accessToken: String,
                           @Query("type") type: String): ApiResponse<Int>

    /**
     * 获取协议内容
     */
    @GET("/agreement/getAgreement")
    suspend fun getAgreement(): ServiceUrls
}
