/*
 * Drives the owning WebActivity's loading dialog from WebView progress callbacks, but only while
 * the activity's pageLoading flag is set.
 */
package com.seldeno.aggocr.ui.web

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.seldeno.aggocr.R

class ProgressChromeClient(val activity: WebActivity) : WebChromeClient() {


    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        if (activity.pageLoading) {
            val loadingDialog = activity.loadingDialog
            when (newProgress) {
                // Reaching 100 clears pageLoading, so later progress callbacks, such as those of a
                // reload, leave the dialog hidden.
                100 -> {
                    activity.pageLoading = false
                    loadingDialog.dismiss()
                }
                else -> {
                    if (!loadingDialog.isShowing) {
                        loadingDialog.show()
                        loadingDialog.setMessage(activity.getString(R.string.loading))
                    }
                }
            }
        }
    }
}
