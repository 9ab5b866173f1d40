/*
 * Adds device, version and channel identifiers plus a per-request tid and sign to each outgoing
 * request. POST form bodies are rebuilt with the extra fields after the original ones; other POST
 * bodies and every non-POST request carry the same values as query parameters instead. The unionId
 * and firstLinkTime values are looked up once and kept in DeviceInfo, so later requests reuse
 * them.
 */
package app.interceptor

import android.text.TextUtils
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.utils.SpUtils
import app.device.DeviceInfo
import app.device.digest
import app.union.UnionIdStore
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.util.UUID

class SignInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // A fresh UUID per call makes tid unique even for two requests in the same second.
        val tid: String = UUID.randomUUID().toString()
        val tim_s =
            System.currentTimeMillis() / 1000
        // tid is seconds since the epoch, a comma, then the UUID, e.g. 1234,<uuid>, lowercased
        // before it is signed.
        val tidTemp = "$tim_s,$tid".lowercase()
        val keyTemp = "SIGN_SECRET_PLACEHOLDER".digest()
        // sign is the digest of tid followed by the digest of the key string, so the same tid
        // always yields the same sign.
        val sign = (tidTemp.lowercase() + keyTemp).digest()
        // Looked up only while the cached value is empty; a null result becomes an empty string in
        // unionId below.
        if (TextUtils.isEmpty(DeviceInfo.unionId))
            DeviceInfo.unionId = UnionIdStore.getUnionId(BaseApp.appContext)

        val unionId = DeviceInfo.unionId ?: ""

        val coid: String = BaseApp.coid
        val ncoid = BaseApp.ncoid
        val verCode: String = "${BaseApp.versionCode}"
        val verName: String = "${BaseApp.versionName}"
        val installChannel: String = DeviceInfo.installChannel()
        // firstLinkTime tries UnionIdStore first, then falls back to the KEY_FIRST_LINK_TIME
        // preference.
        if (TextUtils.isEmpty(DeviceInfo.firstLinkTime))
            DeviceInfo.firstLinkTime =
                UnionIdStore.getUserFirstLinkTime(BaseApp.appContext)
        if (TextUtils.isEmpty(DeviceInfo.firstLinkTime))
            DeviceInfo.firstLinkTime =
                SpUtils.getString("KEY_FIRST_LINK_TIME")
        val firstLinkTime: String = DeviceInfo.firstLinkTime!!
        if (request.method == "POST") {
            // The form is copied field by field in encoded form so values already percent-encoded
            // are not encoded twice.
            if (request.body is FormBody) {
                val bodyBuilder = FormBody.Builder()
                val formBody = request.body as FormBody
                for (i in 0 until formBody.size) {
                    val value = formBody.encodedValue(i)
                    if (value != null) {
                        bodyBuilder.addEncoded(formBody.encodedName(i), value)
                    }
                }
                // Several values go out under two names each: union_id and unionId, FirstLinkTime
                // and firstLinkTime, tid and _tid, sign and _sign.
                addParam(bodyBuilder, "coid", coid)
                addParam(bodyBuilder, "ncoid", ncoid)
                addParam(
                    bodyBuilder,
                    "channel",
                    if (TextUtils.isEmpty("")) DeviceInfo.installChannel() else ""
                )
                addParam(bodyBuilder, "installChannel", installChannel)
                addParam(bodyBuilder, "FirstLinkTime", firstLinkTime)
                addParam(bodyBuilder, "verCode", verCode)
                addParam(bodyBuilder, "verName", verName)
                addParam(bodyBuilder, "union_id", unionId)

                addParam(bodyBuilder, "tid", tidTemp)
                addParam(bodyBuilder, "sign", sign)
                addParam(bodyBuilder, "unionId", unionId)
                addParam(bodyBuilder, "firstLinkTime", firstLinkTime)

                addParam(bodyBuilder, "_tid", tidTemp)
                addParam(bodyBuilder, "_sign", sign)

                val createdRequestBody = bodyBuilder.build()

                val requestBuild = request.newBuilder()
                // The method stays POST while the body is swapped for the rebuilt form.
                requestBuild.method(request.method, createdRequestBody)
                request = requestBuild.build()
            } else {
                // Non-form POST bodies such as JSON are left untouched, so the same fields go into
                // the query string instead.
                var url: HttpUrl
                var headers: Headers
                val method: String
                var body: RequestBody? = null
                url = request.url
                method = request.method
                body = request.body
                headers = request.headers
                val urlBuilder = url.newBuilder()
                    .addQueryParameter("coid", coid)
                    .addQueryParameter("ncoid", ncoid)
                    .addQueryParameter("verName", verName)
                    .addQueryParameter("verCode", verCode)
                    .addQueryParameter("installChannel", installChannel)
                    .addQueryParameter("union_id", unionId)
                    .addQueryParameter("FirstLinkTime", firstLinkTime)
                    .addQueryParameter("tid", tidTemp)
                    .addQueryParameter("channel", if (TextUtils.isEmpty("")) DeviceInfo.installChannel() else "")
                    .addQueryParameter("sign", sign)
                    .addQueryParameter("unionId", unionId)
                    .addQueryParameter("firstLinkTime", firstLinkTime)
                    .addQueryParameter("_tid", tidTemp)
                    .addQueryParameter("_sign", sign)
                val urlNew = urlBuilder.build()

                url = urlNew
                headers = headers.newBuilder().build()

                // Returns at once with the original method, body and headers on the extended URL.
                return chain.proceed(request.newBuilder().url(url).headers(headers).method(method, body).build())
            }
        } else {
            val requestBuild = request.newBuilder()
            // addQueryParameter appends, so a name already in the URL appears twice rather than
            // being replaced.
            val urlBuilder = request.url.newBuilder()
                .addQueryParameter("coid", coid)
                .addQueryParameter("ncoid", ncoid)
                .addQueryParameter("verName", verName)
                .addQueryParameter("verCode", verCode)
                .addQueryParameter("installChannel", installChannel)
                .addQueryParameter("union_id", unionId)
                .addQueryParameter("FirstLinkTime", firstLinkTime)
                .addQueryParameter("tid", tidTemp)
                .addQueryParameter("sign", sign)
                .addQueryParameter("channel", if (TextUtils.isEmpty("")) DeviceInfo.installChannel() else "")
                .addQueryParameter("unionId", unionId)
                .addQueryParameter("firstLinkTime", firstLinkTime)
                .addQueryParameter("_tid", tidTemp)
                .addQueryParameter("_sign", sign)
            requestBuild.url(urlBuilder.build())
            request = requestBuild.build()
            requestBuild.build()
        }
        return chain.proceed(request)
    }

    /**
     * Null values are skipped; addEncoded takes name and value as already percent-encoded, which
     * these plain identifiers are expected to satisfy.
     */
    fun addParam(builder: FormBody.Builder, name: String, value: String?) {
        if (value == null) {
            return
        }
        builder.addEncoded(name, value)
    }
}
