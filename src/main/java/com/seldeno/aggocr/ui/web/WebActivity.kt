/*
 * Shows one web page in a WebView with JavaScript and DOM storage enabled; the page's title and
 * address arrive as intent extras. The companion object and WebLauncher build that intent, and the
 * legal-page openers fall back to a built-in address when the matching AppConfig value is null or
 * empty. WebViewClientImpl sets noNetWork when a load fails offline, and NetChangeReceiver reloads
 * the page when connectivity returns. ProgressChromeClient uses pageLoading and loadingDialog to
 * show progress for the first load.
 */
package com.seldeno.aggocr.ui.web

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebSettings
import com.seldeno.aggocr.R
import com.seldeno.aggocr.databinding.ActivityWebBinding
import com.seldeno.aggocr.ui.main.ContextActionListener
import com.seldeno.lib_base.base.BaseBindingActivity
import app.config.AppConfig
import com.seldeno.lib_base.http.Backend
import dialog.LoadingDialog
import log.Logger

class WebActivity : BaseBindingActivity<ActivityWebBinding>(R.layout.activity_web) {

    private var title: String = ""
    private var url: String = ""
    /**
     * Set by WebViewClientImpl after an error with no usable network, and cleared by
     * NetChangeReceiver once it triggers a reload.
     */
    var noNetWork: Boolean = false
    lateinit var netChangeReceiver: NetChangeReceiver

    companion object {
        const val DEFAULT_FLAG = 0

        /** The [WebLauncher] openers, callable on the class. */
        fun start(context: Context, title: String, url: String) = WebLauncher.start(context, title, url)
        fun openUserAgreement(context: Context) = WebLauncher.openUserAgreement(context)
        fun openPrivacyPolicy(context: Context) = WebLauncher.openPrivacyPolicy(context)
        fun openSdkInfo(context: Context) = WebLauncher.openSdkInfo(context)
    }


    override fun initViews() {
        title = intent.getStringExtra("KEY_TITLE") ?: ""
        url = intent.getStringExtra("KEY_URL") ?: ""
        netChangeReceiver = NetChangeReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(netChangeReceiver, intentFilter)
        with(binding.titleLayout.binding) {
            tvTitleText.visibility = View.VISIBLE
            tvTitleText.text = title
            tvMenu.visibility = View.GONE
            tvTitleText.paint.isFakeBoldText = true
        }
        binding.titleLayout.binding.ivBack.setOnClickListener(ContextActionListener(this, 1))
        binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = WebViewClientImpl(this)
        binding.webView.webChromeClient = (ProgressChromeClient(this))
        // Must be true before loadUrl so ProgressChromeClient shows the dialog for this load; it
        // becomes false again only at progress 100.
        pageLoading = true
        binding.webView.loadUrl(url)

    }

    /**
     * Created on the first progress callback that arrives while pageLoading is true.
     */
    val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    var pageLoading = true


    override fun onDestroy() {
        super.onDestroy()
        // The catch also covers netChangeReceiver never having been assigned, which throws if
        // initViews did not run before destruction.
        try {
            unregisterReceiver(netChangeReceiver)
        } catch (e: Exception) {
        }
    }

    /**
     * Being an inner class, it reads and clears the activity's noNetWork and reloads its WebView;
     * it acts only on CONNECTIVITY_ACTION broadcasts.
     */
    inner class NetChangeReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
                Logger.debug(TAG, "onReceive isNoNetWork=$noNetWork")
                val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                // Counts as connected only when there is an active network that reports itself
                // available; a broadcast for a lost network leaves noNetWork untouched.
                val connected = networkInfo != null && networkInfo.isAvailable
                // Reload the page once the network is back after a failed load
                if (connected && noNetWork) {
                    binding.webView.reload()
                    noNetWork = false
                }
            }
        }
    }

    override fun isImmersionEnabled(): Boolean {
        return true
    }

    /**
     * Builds the intent for WebActivity using the same KEY_TITLE and KEY_URL extras that initViews
     * reads back.
     */
    object WebLauncher {
        @JvmStatic
        fun start(context: Context, title: String, url: String) {
            Logger.debug("title=$title")
            Logger.debug("url=$url")
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("KEY_TITLE", title)
            intent.putExtra("KEY_URL", url)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openUserAgreement(context: Context) {
            val title = context.getString(R.string.user_agreement_title)
            // A null or empty configured address falls back to the built-in one passed through
            // Backend.url; the other two openers follow the same rule with their own title and
            // config value.
            val url = if (AppConfig.userAgreementUrl.isNullOrEmpty()) {
                Backend.url("http://www.legal-docs.example/newdoc/AIqnsmw/318/service.html")
            } else {
                AppConfig.userAgreementUrl!!
            }
            start(context, title, url)
        }

        @JvmStatic
        fun openPrivacyPolicy(context: Context) {
            val title = context.getString(R.string.privacy_policy_title)
            val url = if (AppConfig.privacyPolicyUrl.isNullOrEmpty()) {
                Backend.url("http://www.legal-docs.example/newdoc/AIqnsmw/319/privacy.html")
            } else {
                AppConfig.privacyPolicyUrl!!
            }
            start(context, title, url)
        }

        @JvmStatic
        fun openSdkInfo(context: Context) {
            val title = context.getString(R.string.sdk_information_title)
            val url = if (AppConfig.sdkInfoUrl.isNullOrEmpty()) {
                Backend.url("http://www.legal-docs.example/newdoc/AIqnsmw/320/platform.html")
            } else {
                AppConfig.sdkInfoUrl!!
            }
            start(context, title, url)
        }
    }
}
