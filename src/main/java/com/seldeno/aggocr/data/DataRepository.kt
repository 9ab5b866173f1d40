/*
 * Sends the app's network calls through four lazily created Retrofit clients, each bound to its
 * own base URL, and runs every call inside callByIO from BaseRepository. It implements ApiService
 * itself by delegating to those clients, and adds scanImageTextAccurate, which Base64-encodes an
 * image file before the OCR request, and scanSurplus, which fixes the scan type. getServerTime
 * caches the first link time in DeviceInfo and preferences, and getAgreement copies the returned
 * URLs into AppConfig. Scan calls read UserDataController.userSession, which must be set and must
 * hold an accessToken.
 */
package com.seldeno.aggocr.data

import android.text.TextUtils
import android.util.Base64
import app.api.ApiResponse
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.http.BaseRepository
import com.seldeno.lib_base.http.RetrofitManager
import com.seldeno.lib_base.utils.SpUtils
import app.config.AppConfig
import app.device.DeviceInfo
import app.data.ApiResult
import app.data.Detail
import app.data.FeedbackListResp
import app.data.FeedbackReqData
import app.data.FirstLinkTimeRespData
import app.data.ImageScanReqData
import app.data.ImageScanRespData
import app.data.ServiceUrls
import app.union.UnionIdStore
import java.io.File

object DataRepository : BaseRepository(), ApiService {

    private val service: ApiService by lazy { RetrofitManager.create(ApiService::class.java, "https://ads.ocrservice.example/") }
    /**
     * serviceAgreement and serviceFeedback share a base URL but are separate client instances.
     */
    private val serviceAgreement: ApiService by lazy { RetrofitManager.create(ApiService::class.java, "https://feedback.ocrservice.example/") }
    private val serviceScan: ApiService by lazy { RetrofitManager.create(ApiService::class.java, "https://scan.ocrservice.example/") }
    private val serviceFeedback: ApiService by lazy { RetrofitManager.create(ApiService::class.java, "https://feedback.ocrservice.example/") }

    suspend fun scanImageTextAccurate(imageFilePath: String): ApiResponse<ImageScanRespData> =
            callByIO {
                // The whole image file is loaded into memory before encoding.
                val fileBytes = File(imageFilePath).readBytes()
                // Base64.DEFAULT wraps the output with line breaks.
                val imageBase64 = Base64.encodeToString(fileBytes, Base64.DEFAULT)
                val scanImageData = ImageScanReqData(
                        "BAIDU_ACCURATE_BASIC",
                        "image",
                        1,
                        UserDataController.userSession!!.identifier,
                        imageBase64)
                // Both !! operators throw if there is no session or it has no accessToken.
                serviceScan.scanOcr(UserDataController.userSession!!.accessToken!!, scanImageData)
            }

    /**
     * Uses the same scan type string as scanImageTextAccurate, so it reports the remaining count
     * for that scan mode.
     */
    suspend fun scanSurplus(accessToken: String): ApiResponse<Int> =
            callByIO { serviceScan.getSurplus(accessToken, "BAIDU_ACCURATE_BASIC") }

    override suspend fun readUserFeedback(): ApiResult<Any> =
            callByIO { serviceFeedback.readUserFeedback() }

    override suspend fun getSurplus(accessToken: String, type: String): ApiResponse<Int> =
            callByIO { serviceScan.getSurplus(accessToken, type) }

    override suspend fun getServerTime(): FirstLinkTimeRespData =
            callByIO {
                // A locally known first link time is used before asking the server
                if (TextUtils.isEmpty(DeviceInfo.firstLinkTime)) DeviceInfo.firstLinkTime = UnionIdStore.getUserFirstLinkTime(BaseApp.application)
                // Lookup order is the in-memory DeviceInfo value, then UnionIdStore, then
                // preferences, and each source is tried only while the value is still empty.
                if (TextUtils.isEmpty(DeviceInfo.firstLinkTime)) DeviceInfo.firstLinkTime = SpUtils.getString("KEY_FIRST_LINK_TIME")
                val firstLinkTime = DeviceInfo.firstLinkTime!!
                // A non-empty cached value is returned with status 200 and no network call; an
                // empty string falls through to the server.
                if (!TextUtils.isEmpty(firstLinkTime)) return@callByIO FirstLinkTimeRespData(Detail(firstLinkTime, 200))
                service.getServerTime().apply {
                    val editor = SpUtils.editor
                    // The server value goes only to preferences, so a later call finds it there.
                    // If editor is null, nothing is stored.
                    editor?.putString("KEY_FIRST_LINK_TIME", detail.dt)
                    editor?.apply()
                }
            }

    override suspend fun getAgreement(): ServiceUrls =
            callByIO { serviceAgreement.getAgreement().apply {
                // Each call overwrites these AppConfig fields. Note the mapping: serviceUrl feeds
                // userAgreementUrl and memberServiceUrl feeds serviceUrl.
                AppConfig.privacyPolicyUrl = privacyUrl
                AppConfig.userAgreementUrl = serviceUrl
                AppConfig.sdkInfoUrl = platformUrl
                AppConfig.serviceUrl = memberServiceUrl
            } }

    override suspend fun listUserFeedback(page: Int, limit: Int): FeedbackListResp =
            callByIO { serviceFeedback.listUserFeedback(page, limit) }

    override suspend fun addUserFeedback(feedbackReqData: FeedbackReqData): ApiResult<Any> =
            callByIO { serviceFeedback.addUserFeedback(feedbackReqData) }

    override suspend fun scanOcr(accessToken: String, scanImageData: ImageScanReqData): ApiResponse<ImageScanRespData> =
            callByIO { serviceScan.scanOcr(accessToken, scanImageData) }

}
