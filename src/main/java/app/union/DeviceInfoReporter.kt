/*
 * Sends a one-time device report and supplies the common request parameters. reportDeviceInfo
 * returns at once if a stored success flag is set. Otherwise it starts a thread that gathers ids,
 * build values and display values and signs the sorted non-empty values. It then adds
 * addCommonParams's keys and posts the map through the shared SecureHttpClient. addCommonParams
 * fills any map with ids, versions, a timestamp-based _tid, its hash-based _sign and a first-link
 * time. State is kept in ReportHelper fields and ReportPrefs keys, so the success flag and the
 * first-link retry budget last across launches.
 */
package app.union

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import com.google.gson.Gson
import com.seldeno.lib_base.http.Backend
import app.log.CoroutineResults
import entity.DeviceReportResult
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import app.device.DeviceUtils as ReportHelper
import app.device.DevicePrefs as ReportPrefs
import java.security.SecureRandom
import java.util.Collections
import java.util.UUID
import java.util.concurrent.TimeUnit

object DeviceInfoReporter {

    /**
     * Mutates the caller's map in place, overwriting same-named keys. It may enqueue one
     * asynchronous request and returns without waiting for it, so this map never receives that
     * request's result.
     */
    @JvmStatic
    fun addCommonParams(map: HashMap<String, String>) {
        val requestID: UUID = UUID.randomUUID()
        // _tid is epoch seconds, a comma and a random UUID, lower-cased. For example, at
        // 1700000000 seconds it begins "1700000000,". The same string is hashed into _sign below,
        // so the two must be changed together.
        val sTimestamp = ((System.currentTimeMillis() / 1000).toString() + "," + requestID).lowercase()
        UnionIdStore.deviceInfo.getAppId()
        UnionIdStore.deviceInfo.getSecureId()
        val privateKey: String =
            ReportHelper.hash("YOUR_PRIVATE_KEY")
        // _sign is ReportHelper.hash of the lower-cased _tid followed by the hashed key string.
        // Changing the concatenation order or the casing changes every signature.
        val sign: String = ReportHelper.hash(sTimestamp.lowercase() + privateKey)
        // Falls back to the empty string when the pref is unset, so union_id is always present in
        // the map.
        val union_id: String = ReportPrefs.instance().getString("report_info_unionid", "")
        map["coid"] = UnionIdStore.deviceInfo.getCoid()
        map["ncoid"] = UnionIdStore.deviceInfo.getNcoid()
        map["channel"] = UnionIdStore.deviceInfo.channel()
        map["union_id"] = union_id
        map["verName"] = UnionIdStore.deviceInfo.getVersionName()
        map["verCode"] = UnionIdStore.deviceInfo.getVersionCode()
        map["installChannel"] = UnionIdStore.deviceInfo.channel()
        // Empty, "0" and "1" all count as unresolved in memory, so the pref is read again. "1" is
        // the marker written below once a lookup has been started or a local time saved.
        if (TextUtils.isEmpty(ReportHelper.firstLinkTime) || ReportHelper.firstLinkTime == "0"
            || ReportHelper.firstLinkTime == "1"
        ) {
            ReportHelper.firstLinkTime = ReportPrefs.instance().getString("user_first_link_time", "0")
            // A network lookup is considered only while the stored value is still "0". Any other
            // stored value is sent as is.
            if (ReportHelper.firstLinkTime == "0") {
                var first_link_total_net_count: Int = 0
                val sp_first_link_time: String =
                    ReportPrefs.instance().getString("user_first_link_time", "0")
                val prefs = ReportPrefs.instance().prefs
                if (prefs != null) {
                    // The retry budget defaults to 3 when it was never stored. If prefs is null it
                    // stays 0, which sends control to the local-clock branch.
                    first_link_total_net_count = prefs.getInt("clean_first_link_time_total_net_count", 3)
                }
                if (TextUtils.isEmpty(sp_first_link_time) || "0" == sp_first_link_time) {
                    //允许请求网络3次
                    if (first_link_total_net_count > 0) {
                        // The budget is decremented and saved before the request is sent, so a
                        // failed call still uses up an attempt. After three calls (3 to 2 to 1 to
                        // 0) the else branch is taken.
                        first_link_total_net_count--
                        val editor = ReportPrefs.instance().editor
                        editor?.putInt("clean_first_link_time_total_net_count", first_link_total_net_count)
                        editor?.apply()
                        val clientBuilder = OkHttpClient.Builder()
                        // A dedicated client with a 3-second read timeout. The outcome goes only
                        // to ServerTimeCallback.
                        clientBuilder.addInterceptor(UnionIdStore.deviceInfo.getInterceptor())
                        clientBuilder.readTimeout(3L, TimeUnit.SECONDS)
                        val okHttpClient = clientBuilder.build()
                        UnionIdStore.deviceInfo.unionId()
                        val api =
                            "http://adswh.service.example//Time/GetServerTime"
                        val requestBuilder = Request.Builder()
                        requestBuilder.url(Backend.url(api))
                        val request = requestBuilder.build()
                        val call = okHttpClient.newCall(request)
                        call.enqueue(ServerTimeCallback())
                    } else {
                        // With the budget spent, the device clock in epoch seconds is stored
                        // through saveFirstLinkTime instead.
                        ReportHelper.saveFirstLinkTime(
                            "" + System.currentTimeMillis() / 1000,
                            false
                        )
                    }
                }
                TextUtils.isEmpty(sp_first_link_time)
                ReportPrefs.instance().getString("user_first_link_time", "0")
                //存入内存
                ReportHelper.firstLinkTime = "1"
            }
        }
        // Right after a lookup is started or a local time is saved, this request carries "1"
        // rather than a timestamp. Later calls treat "1" as unresolved and re-read the pref.
        map["FirstLinkTime"] = ReportHelper.firstLinkTime
        map["osType"] = ReportHelper.osType()
        map["_tid"] = sTimestamp
        map["_sign"] = sign
    }

    /**
     * Returns at once; gathering and posting run on a new plain Thread, and the caller never sees
     * the result. The flag is written only after a parsed response, so until then every call
     * starts a new report.
     */
    @JvmStatic
    fun reportDeviceInfo() {
        CoroutineResults.log("UnionIdHttp-reportDeviceInfo-229-unionId上报设备信息")
        val prefs: SharedPreferences? = ReportPrefs.instance().prefs
        // When prefs is null the flag check is skipped and a report is sent.
        if (null != prefs) {
            val union_device_info_report_succeess =
                prefs.getBoolean("union_device_info_report_succeess", false)
            if (union_device_info_report_succeess) {
                CoroutineResults.log("UnionIdHttp-reportDeviceInfo-232-已经上报成功过，不上报了")
                return
            }
        }
        val thread = Thread {
            val unionId: String = ReportPrefs.instance().getString("report_info_unionid")
            //sign相关
            val appVersion: String = UnionIdStore.deviceInfo.getVersionName()
            val timestamp = "" + System.currentTimeMillis() / 1000
            val channel: String = UnionIdStore.deviceInfo.channel()
            // Always six digits: nextInt(900000) yields 0..899999, and adding 100000 gives
            // 100000..999999.
            val nonce = (SecureRandom().nextInt(900000) + 100000).toString()
            val coid: String = UnionIdStore.deviceInfo.getCoid()
            val ncoid: String = UnionIdStore.deviceInfo.getNcoid()
            val deviceinfo = HashMap<String, String>()
            deviceinfo["unionId"] = unionId
            deviceinfo["coid"] = coid
            deviceinfo["ncoid"] = ncoid
            deviceinfo["appVersion"] = appVersion
            deviceinfo["channel"] = channel
            deviceinfo["nonce"] = nonce
            deviceinfo["timestamp"] = timestamp
            UnionIdStore.deviceInfo.getSignKey()
            var signTemp = ""
            // Only values are signed, never keys. Values rejected by isEmptyValue are dropped, and
            // the rest are sorted as strings and joined. For example, "b", "a", "10" sort to "10",
            // "a", "b", giving "10ab". This makes the HashMap's iteration order irrelevant to the
            // signature.
            val keys: List<String> = ArrayList(deviceinfo.keys)
            val args: MutableList<String> = ArrayList()
            for (mapKey in keys) {
                val mapValue = deviceinfo[mapKey]
                if (!ReportHelper.isEmptyValue(mapValue)) {
                    args.add(mapValue!!)
                }
            }
            Collections.sort(args)
            for (arg in args) {
                signTemp = signTemp + arg
            }
            // coid, ncoid and channel are signed here but not placed in request now. They reach
            // the body later through addCommonParams.
            val signature = ReportHelper.sign(signTemp + "YOUR_SIGN_KEY")

            //上报
            val request = HashMap<String, String>()
            request["unionId"] = unionId
            request["appVersion"] = appVersion
            request["timestamp"] = timestamp
            request["nonce"] = nonce
            request["signature"] = signature

            // Build values are cached in ReportHelper fields and read once per process. If reading
            // throws, the field falls back to "".
            if (TextUtils.isEmpty(ReportHelper.manufacture)) {
                //设备提供商
                try {
                    ReportHelper.manufacture = Build.MANUFACTURER
                } catch (e: Exception) {
                    ReportHelper.manufacture = ""
                }
            }
            request["manufacture"] = ReportHelper.manufacture
            if (TextUtils.isEmpty(ReportHelper.brand)) {
                //品牌
                try {
                    ReportHelper.brand = Build.BRAND
                } catch (e: Exception) {
                    ReportHelper.brand = ""
                }
            }
            request["brand"] = ReportHelper.brand
            if (TextUtils.isEmpty(ReportHelper.deviceModel)) {
                //设备型号
                try {
                    ReportHelper.deviceModel = Build.MODEL
                } catch (e: Exception) {
                    ReportHelper.deviceModel = ""
                }
            }
            request["deviceModel"] = ReportHelper.deviceModel
            if (TextUtils.isEmpty(ReportHelper.sdkVersion)) {
                //sdk版本
                ReportHelper.sdkVersion = Build.VERSION.SDK_INT.toString() + ""
            }
            request["sdkVersion"] = ReportHelper.sdkVersion
            // Unlike the cached fields, systemVersion is refreshed on every report from
            // getOsVersion. Build.VERSION.RELEASE is used only when that result is empty.
            ReportHelper.systemVersion = UnionIdStore.deviceInfo.getOsVersion()
            //系统版本
            if (TextUtils.isEmpty(ReportHelper.systemVersion)) {
                ReportHelper.systemVersion = Build.VERSION.RELEASE
            }
            request["systemVersion"] = ReportHelper.systemVersion
            // Density is sent as its float text, or "-1" if the lookup throws.
            if (TextUtils.isEmpty(ReportHelper.density)) {
                //密度
                try {
                    ReportHelper.density = UnionIdStore.StateHolder.appContext.getResources().getDisplayMetrics().density
                        .toString() + ""
                } catch (e: Exception) {
                    ReportHelper.density = "-1"
                }
            }
            request["density"] = ReportHelper.density
            //分辨率
            val windowManager =
                UnionIdStore.StateHolder.appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val metrics = DisplayMetrics()
            // Resolution is sent as height*width in pixels of the default display, for example
            // "2340*1080". Height becomes 0 when no window manager is returned.
            val heightPixels: Int
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(metrics)
                heightPixels = metrics.heightPixels
            } else {
                heightPixels = 0
            }
            val widthWindowManager =
                UnionIdStore.StateHolder.appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val widthMetrics = DisplayMetrics()
            widthWindowManager.getDefaultDisplay().getMetrics(widthMetrics)
            request["resolution"] = ("" + heightPixels
                + "*" + widthMetrics.widthPixels)
            //上报公共参数
            addCommonParams(request)
            //网络请求
            if (null == SecureHttpClient.instance) {
                // By this point addCommonParams has added its keys to request. The shared client
                // is created lazily under the class lock. The null test is repeated inside the
                // lock so a thread that waited does not replace an instance created meanwhile.
                synchronized(SecureHttpClient::class.java) {
                    if (null == SecureHttpClient.instance) {
                        SecureHttpClient.instance = SecureHttpClient()
                    }
                }
            }
            val simpleCryptoAsyncHttp = SecureHttpClient.instance
            UnionIdStore.deviceInfo.deviceReportUrl()
            val url: String = "http://uid.service.example/device/system"
            // post runs synchronously on this background thread. A null or unsuccessful response
            // records nothing, so the next call reports again.
            val response: Response? = simpleCryptoAsyncHttp!!.post(url, request)
            if (response != null && response.isSuccessful) {
                try {
                    val string: String = response.body!!.string()
                    val gson = Gson()
                    val resultEntity: DeviceReportResult? = gson.fromJson(string, DeviceReportResult::class.java)
                    // Any body that Gson turns into a non-null object counts as success, and its
                    // fields are not inspected. A parse exception is printed and leaves the flag
                    // unset.
                    if (null != resultEntity) {
                        //成功
                        val editor = ReportPrefs.instance().editor
                        editor?.putBoolean("union_device_info_report_succeess", true)
                        editor?.apply()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        thread.start()
    }
}
