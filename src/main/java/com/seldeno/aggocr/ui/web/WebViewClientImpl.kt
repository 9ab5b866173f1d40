/*
 * Reacts to WebView load errors in two ways: it flags the activity for a later reload when the
 * device is offline, and it shows a network error toast. It also keeps http and https links inside
 * the same WebView.
 */
package com.seldeno.aggocr.ui.web

import android.content.Context
import android.net.ConnectivityManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.seldeno.aggocr.R
import com.seldeno.lib_base.BaseApp

class WebViewClientImpl(private val activity: WebActivity) : WebViewClient() {

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (activity.isFinishing) {
            return
        }
        val connectivityManager = BaseApp.appContext.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connectivity = connectivityManager.activeNetworkInfo
        // Remember the failure so the page is reloaded when the network returns
        if (connectivity == null || !connectivity.isAvailable) {
            activity.noNetWork = true

        }

        activity.run {
            Toast.makeText(applicationContext, getString(R.string.network_error), Toast.LENGTH_LONG).show()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val uri = request?.url.toString()
        // Other schemes, and a null request whose string form is "null", are left to the default
        // handling.
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            view?.loadUrl(uri)
        }
        return super.shouldOverrideUrlLoading(view, request)
    }


}
