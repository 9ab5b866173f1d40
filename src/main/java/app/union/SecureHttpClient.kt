/*
 * Sends parameter maps as a text/plain POST through one lazily built OkHttpClient and returns the
 * response from the calling thread. The joined parameter string is replaced by the result of
 * Love.e with deviceInfo.encryptKey. Headers x-r-a (DensityUtils.encrypt over Love.gr), x-c-i and
 * x-n-i are added. When the reply is 200 and x-r-a is "1", the body text is passed through Love.d2
 * and the response is rebuilt around that result. Otherwise the response is returned unchanged.
 */
package app.union

import androidx.annotation.WorkerThread
import com.seldeno.common.love.Love
import com.seldeno.lib_base.http.Backend
import app.log.CoroutineResults
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import util.DensityUtils
import java.util.concurrent.TimeUnit

class SecureHttpClient {
    /**
     * Set by callers such as DeviceInfoReporter; this class never assigns it.
     */
    companion object {
        @JvmField
        var instance: SecureHttpClient? = null
    }

    /**
     * Built on the first post with 8-second connect, write and read timeouts, then reused by every
     * later post.
     */
    var client: OkHttpClient? = null

    /**
     * Returns null when building or executing the request throws. Failures after that point are
     * logged, and whatever response is held is returned.
     */
    @WorkerThread
    fun post(url: String, params: HashMap<String, String>): Response? {
        if (client == null) {
            val builder = OkHttpClient.Builder()
            val unit = TimeUnit.SECONDS
            builder.connectTimeout(8L, unit)
            builder.writeTimeout(8L, unit)
            builder.readTimeout(8L, unit)
            client = builder.build()
        }
        val textPlainType: MediaType = "text/plain; charset=utf-8".toMediaType()
        var response: Response? = null
        try {
            var data = ""
            // Each pair is prefixed with "&", so the string begins with one: {a=1, b=2} gives
            // "&a=1&b=2", in HashMap order. Keys and values are not URL-encoded.
            for (entry in params.entries) {
                data = data + "&" + entry.key + "=" + entry.value
            }
            var failure: Exception? = null
            try {
                CoroutineResults.log("UnidOkHttpClient-加密前-61-", data)
                // getCoid and getNcoid must parse as Int. A NumberFormatException is caught below,
                // and the method then returns null.
                val androidId: String =
                    DensityUtils.encrypt(
                        UnionIdStore.deviceInfo.encryptKey(),
                        Love.gr(
                            UnionIdStore.StateHolder.appContext,
                            UnionIdStore.deviceInfo.getCoid().toInt(),
                            UnionIdStore.deviceInfo.getNcoid().toInt()
                        )
                    )
                data = Love.e(
                    UnionIdStore.StateHolder.appContext,
                    data,
                    UnionIdStore.deviceInfo.encryptKey()
                )
                CoroutineResults.log("UnidOkHttpClient-加密后-66-", data)
                val requestBody = data.toRequestBody(textPlainType)
                val requestBuilder = Request.Builder()
                // Content-Type and Content-Length are taken from the built body, so they match the
                // transformed data.
                requestBuilder.header("Content-Type", requestBody.contentType().toString())
                requestBuilder.header("Content-Length", requestBody.contentLength().toString())
                requestBuilder.method("POST", requestBody)
                requestBuilder.header("x-r-a", androidId)
                requestBuilder.header("x-c-i", UnionIdStore.deviceInfo.getCoid())
                requestBuilder.header("x-n-i", UnionIdStore.deviceInfo.getNcoid())
                requestBuilder.url(Backend.url(url))
                val request: Request = requestBuilder.build()
                CoroutineResults.log("CleanOkHttpClient---发起请求 ---- $url")
                // Runs the call synchronously on the calling thread
                response = client!!.newCall(request).execute()
            } catch (e: Exception) {
                response = null
                failure = e
            }
            if (failure == null) {
                try {
                    CoroutineResults.log("CleanOkHttpClient---请求完毕 ---- ")
                } catch (e: Exception) {
                    failure = e
                }
            }
            if (failure != null) {
                failure.printStackTrace()
                CoroutineResults.log("UnidOkHttpClient-请求|加密出了意外-82-", failure)
            }
            // null here means the request step failed; its exception has already been printed and
            // logged.
            if (response == null) {
                return null
            }
            val respHeader: String? = response.header("x-r-a")
            CoroutineResults.log(
                "CleanOkHttpClient---response非空 ---- ",
                "respHeader",
                respHeader,
                "response.code()",
                response.code
            )
            // Only a 200 that carries x-r-a "1" has its body replaced. Other codes, or a missing
            // header, return the original response with its body unread.
            if (response.code == 200) {
                if (null != respHeader && "1" == respHeader) {
                    CoroutineResults.log("UnidOkHttpClient-synchronizedPost-92-开始解密")
                    // Reading the body consumes it, so the rebuilt response carrying the Love.d2
                    // result as a new text/plain body must be the one returned.
                    data = response.body!!.string()
                    CoroutineResults.log("UnidOkHttpClient-解密前-96-", data.toString())
                    data = Love.d2(UnionIdStore.StateHolder.appContext, data, UnionIdStore.deviceInfo.encryptKey())
                    CoroutineResults.log("UnidOkHttpClient-解密后-98-", data.toString())
                    val responseBody: ResponseBody? = data.toResponseBody(textPlainType)
                    val responseBuilder = response.newBuilder()
                    responseBuilder.body(responseBody)
                    return responseBuilder.build()
                }
            }
        } catch (e: Exception) {
            // Exceptions from reading the body or from d2 are only logged. response still refers
            // to the original, whose body may already have been read.
            CoroutineResults.log("CleanOkHttpClient---出现异常 ---- $e")
        }
        return response
    }
}
