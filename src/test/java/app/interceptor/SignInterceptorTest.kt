/*
 * Runs requests through SignInterceptor into a final interceptor that records the signed request
 * and answers 200 with an empty JSON object, so no network is used. The tests then read the
 * recorded request: a GET gets the common parameters and a signature in its query, and a form POST
 * gets them in its body.
 */
package app.interceptor

import app.device.DevicePrefs
import app.device.DeviceUtils
import com.seldeno.aggocr.ScanKit
import com.seldeno.lib_base.utils.SpUtils
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInterceptorTest {
    private var sent: Request? = null
    /**
     * Interceptors run in the order they are added, so sent holds the request as SignInterceptor
     * left it.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(SignInterceptor())
        .addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody()).build()
        }
        .build()

    @get:Rule
    val fresh = ScanKit.Fresh()

    @Before
    fun storeIds() {
        // The union id the interceptor is expected to copy into both union_id and unionId.
        DevicePrefs.getInstance().putString("report_info_unionid", "u-1")
    }

    /**
     * The signature the test expects: the digest of tid followed by the digest of a fixed string.
     */
    private fun expectedSign(tid: String) = DeviceUtils.digest(tid + DeviceUtils.digest("SIGN_SECRET_PLACEHOLDER"))

    @Test
    fun getRequestCarriesCommonParametersAndSignature() {
        SpUtils.editor!!.putString("KEY_FIRST_LINK_TIME", "1700000000").commit()
        client.newCall(Request.Builder().url("http://127.0.0.1/ocr/surplus?type=x").build()).execute()
        val url = sent!!.url
        assertEquals("x", url.queryParameter("type"))
        assertEquals("21", url.queryParameter("coid"))
        assertEquals("1", url.queryParameter("ncoid"))
        assertEquals("100", url.queryParameter("verCode"))
        assertEquals("1.0.0", url.queryParameter("verName"))
        assertEquals("u-1", url.queryParameter("union_id"))
        assertEquals("u-1", url.queryParameter("unionId"))
        assertEquals("1700000000", url.queryParameter("FirstLinkTime"))
        val tid = url.queryParameter("tid")!!
        // tid must be digits, a comma, then 36 characters of hex digits and hyphens, the length of
        // a textual UUID.
        assertTrue(tid, Regex("\\d+,[0-9a-f-]{36}").matches(tid))
        assertEquals(expectedSign(tid), url.queryParameter("sign"))
        assertEquals(tid, url.queryParameter("_tid"))
        assertEquals(url.queryParameter("sign"), url.queryParameter("_sign"))
    }

    @Test
    fun formPostKeepsCallerFieldsFirstAndSignsInTheBody() {
        val body = FormBody.Builder().add("content", "a b").build()
        client.newCall(Request.Builder().url("http://127.0.0.1/userFeedback/add").post(body).build()).execute()
        val form = sent!!.body as FormBody
        val fields = (0 until form.size).associate { form.name(it) to form.value(it) }
        // The caller's field must stay at index 0, ahead of every field the interceptor adds.
        assertEquals("content", form.name(0))
        assertEquals("a b", form.value(0))
        assertEquals("21", fields["coid"])
        assertEquals(expectedSign(fields["tid"]!!), fields["sign"])
        // A POST is signed only in its body, so its URL carries no sign parameter.
        assertEquals(null, sent!!.url.queryParameter("sign"))
    }
}
