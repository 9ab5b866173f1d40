/*
 * An OkHttp callback for the server-time request. It parses the body with Gson into
 * FirstLinkTimeRespData and takes detail.dt. A non-empty time is saved as server-sourced, which
 * always overwrites the stored time, and is then mirrored in memory.
 */
package app.union

import app.data.FirstLinkTimeRespData
import app.device.DeviceUtils
import app.log.CoroutineResults
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Takes the server's time as the first-link time. A failed call changes nothing; the reporter
 * tries again next time, at most three times in all.
 */
class ServerTimeCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
        CoroutineResults.log("UnionIdHttp-GetServerTime-failed", e)
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response on every path, including the early return for a non-successful
        // status.
        response.use {
            if (!it.isSuccessful) return
            val dt = Gson().fromJson(it.body!!.string(), FirstLinkTimeRespData::class.java)?.detail?.dt
            if (!dt.isNullOrEmpty()) {
                DeviceUtils.saveFirstLinkTime(dt, true)
                DeviceUtils.firstLinkTime = dt
            }
        }
    }
}
