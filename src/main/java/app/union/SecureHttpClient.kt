package app.union

import androidx.annotation.WorkerThread
import com.seldeno.common.love.Love
import common.CoroutineResults
import i5.c_2
import o5.h
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.connection.RealCall
import util.DensityUtils
import java.util.concurrent.TimeUnit

class SecureHttpClient {
    companion object {
        var instance: SecureHttpClient? = null
    }

    var client: OkHttpClient? = null

    @WorkerThread
    fun post(url: String, params: HashMap<String, String>): Response? {
        if (client == null) {
            val builder = OkHttpClient.Builder()
            val unit = TimeUnit.SECONDS
            builder.s = c_2.b(8L, unit)
            builder.u = c_2.b(8L, unit)
            builder.t = c_2.b(8L, unit)
            client = OkHttpClient(builder)
        }
        val jsonType: MediaType = MediaType.a.b("text/plain; charset=utf-8")
        var response: Response? = null
        try {
            var data = ""
            for (entry in params.entries) {
                data = data + "&" + entry.key + "=" + entry.value
            }
            var failure: Exception? = null
            try {
                CoroutineResults.log("UnidOkHttpClient-加密前-61-", data)
                val androidId: String =
                    DensityUtils.encrypt(
                        UnionIdStore.deviceInfo.encryptKey(),
                        Love.gr(
                            UnionIdStore.stateHolder.appContext,
                            UnionIdStore.deviceInfo.coid().toInt(),
                            UnionIdStore.deviceInfo.ncoid().toInt()
                        )
                    )
                data = Love.e(
                    UnionIdStore.stateHolder.appContext,
                    data,
                    UnionIdStore.deviceInfo.encryptKey()
                )
                CoroutineResults.log("UnidOkHttpClient-加密后-66-", data)
                val requestBody = RequestBody.c(jsonType, data)
                val requestBuilder = Request.Builder()
                requestBuilder.b("Content-Type", requestBody.c.a_4)
                requestBuilder.b("Content-Length", requestBody.d.toLong().toString())
                requestBuilder.method("POST", requestBody)
                requestBuilder.b("x-r-a", androidId)
                requestBuilder.b("x-c-i", UnionIdStore.deviceInfo.coid())
                requestBuilder.b("x-n-i", UnionIdStore.deviceInfo.ncoid())
                requestBuilder.e(url)
                val request: Request = requestBuilder.a()
                CoroutineResults.log("CleanOkHttpClient---发起请求 ---- $url")
                // Runs the call synchronously on the calling thread
                val call = RealCall(client!!, request, false)
                if (!call.d.compareAndSet(false, true)) {
                    throw IllegalStateException("Already Executed")
                }
                call.c.h()
                call.e = h.a_4.g()
                call.b.callStart(call)
                try {
                    val dispatcher = call.p.a_4
                    synchronized(dispatcher) {
                        dispatcher.d.add(call)
                    }
                    response = call.f()
                } finally {
                    call.p.a_4.c(call)
                }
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
            if (response == null) {
                return null
            }
            val respHeader: String? = Response.b(response, "x-r-a")
            CoroutineResults.log(
                "CleanOkHttpClient---response非空 ---- ",
                "respHeader",
                respHeader,
                "response.code()",
                response.e
            )
            if (response.e == 200) {
                if (null != respHeader && "1" == respHeader) {
                    CoroutineResults.log("UnidOkHttpClient-synchronizedPost-92-开始解密")
                    data = response.h.string()
                    CoroutineResults.log("UnidOkHttpClient-解密前-96-", data.toString())
                    data = Love.d2(UnionIdStore.stateHolder.appContext, data, UnionIdStore.deviceInfo.encryptKey())
                    CoroutineResults.log("UnidOkHttpClient-解密后-98-", data.toString())
                    val responseBody: ResponseBody? = ResponseBody.create(jsonType, data)
                    val responseBuilder = Response.Builder(response)
                    responseBuilder.g = responseBody
                    return responseBuilder.a()
                }
            }
        } catch (e: Exception) {
            CoroutineResults.log("CleanOkHttpClient---出现异常 ---- $e")
        }
        return response
    }
}
