/*
 * Hosts the three-tab main screen: a pager holding the home, documents and user pages, switched
 * from a bottom bar. A delete bar serves the documents page's selection mode. LiveEventBus events
 * handled by MainActivityChangeObserver switch that mode on and off. A back press leaves selection
 * mode before it closes the activity. On every resume the activity binds to the OpenCV engine
 * service and falls back to installing it when binding fails.
 */
package com.seldeno.aggocr.ui.main

import app.analytics.EventReporter
import android.content.Context
import android.content.Intent
import android.view.View
import com.seldeno.aggocr.R
import com.seldeno.aggocr.databinding.ActivityMainBinding
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import com.seldeno.aggocr.ui.docmanager.manager.DocManagerFragment
import com.seldeno.aggocr.ui.feedback.FeedbackTouchListener
import com.seldeno.aggocr.ui.splash.PrivacyDialog
import com.seldeno.aggocr.ui.splash.SplashAc
import com.seldeno.aggocr.ui.user.UserFragment
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.base.BaseBindingActivity
import com.seldeno.lib_base.utils.SpUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import log.Logger
import opencv.EngineServiceHelper
import opencv.LoaderCallback

class MainActivity : BaseBindingActivity<ActivityMainBinding>(R.layout.activity_main) {

    private lateinit var opencvListener: LoaderCallback
    lateinit var docManagerFragment: DocManagerFragment

    /**
     * Read from preferences once, on first access, so a later change to the stored flag is not
     * seen by this instance.
     */
    val privacyConsent = lazy { SpUtils.getBoolean("privacy_consent_key") }
    val privacyDialog = lazy {
        PrivacyDialog(this).apply {
            // Agreeing stores consent, initialises the SDKs, starts the splash screen with
            // OPEN_TYPE 1 and finishes this activity.
            onAgree = {
                val editor = SpUtils.editor
                editor?.putBoolean("privacy_consent_key", true)
                editor?.apply()
                BaseApp.initSdk()
                // 重启App
                val intent = Intent(this@MainActivity, SplashAc::class.java)
                intent.putExtra("OPEN_TYPE", 1)
                this@MainActivity.startActivity(intent)
                this@MainActivity.finish()
            }
        }
    }

    private lateinit var fragmentAdapter: HomeFragmentAdapter

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun getImmersionView(): View {
        return mBinding.vStatusbar
    }

    override fun initViews() {
        // 初始化Fragment
        this.fragmentAdapter = HomeFragmentAdapter(supportFragmentManager)
        // 首页
        fragmentAdapter.addFragment(HomeFragment(), "首页")
        // 文档
        docManagerFragment = DocManagerFragment()
        // Kept in a field because onBackPressed must reach this fragment to reset its selection.
        fragmentAdapter.addFragment(docManagerFragment, "文档")
        // 我的
        fragmentAdapter.addFragment(UserFragment(), getString(R.string.main_bottom_tab_2))

        // Touch interception is switched on while privacy consent has not been recorded.
        mBinding.viewPager.interceptTouch = !privacyConsent.value
        mBinding.viewPager.setOnTouchListener(FeedbackTouchListener(this, 1))
        mBinding.viewPager.adapter = fragmentAdapter
        // A limit equal to the page count (3) keeps every page alive while tabs are switched.
        mBinding.viewPager.offscreenPageLimit = fragmentAdapter.count

        // 底部tab切换
        mBinding.bottomBar.setOnBottomItemClickListener {
            Logger.debug("it = $it")
            when (it) {
                0 -> {
                    EventReporter.logEvent("aiqnsmw_bottom_home_click")
                }
                1 -> {
                    EventReporter.logEvent("aiqnsmw_bottom_wdgl_click")
                }
                2 -> {
                    EventReporter.logEvent("aiqnsmw_bottom_my_click")
                }
            }
            // Switches without smooth scrolling. Indexes other than 0 to 2 still reach
            // setCurrentItem but report no event.
            mBinding.viewPager.setCurrentItem(it, false)
        }

        // OpenCV加载回调
        opencvListener = OpenCvLoaderCallback(applicationContext)

        // 删除所选文档
        mBinding.deleteView.setOnClickListener(ContextActionListener(this, 0))

        // 设置文档的选择模式的退出监听
        LiveEventBus.get("event_doc_manager_check_mode", Int::class.java).observe(this, MainActivityChangeObserver(this, 0))

        // 新增文档后刷新底部导航
        LiveEventBus.get("event_add_doc_with_pics", DocWithPics::class.java).observe(this, MainActivityChangeObserver(this, 1))
        // Observers of kind 1 and kind 2 both only refresh the bottom bar, so adding a document
        // and saving a text document have the same effect here.
        LiveEventBus.get("event_to_edit_page_save_text_doc", ArrayList::class.java).observe(this, MainActivityChangeObserver(this, 2))
    }

    override fun onBackPressed() {
        // A visible delete bar means selection mode is on, so the first back press hides it and
        // clears the selection instead of leaving the screen.
        if (mBinding.deleteView.visibility == View.VISIBLE) {
            mBinding.deleteView.visibility = View.GONE
            docManagerFragment.resetCheckState()
            return
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // 加载OpenCV引擎，绑定失败时转为安装服务
        val helper = EngineServiceHelper(this, opencvListener)
        val intent = Intent("org.opencv.engine.BIND")
        intent.setPackage("org.opencv.engine")
        val connection = helper.serviceConnection
        // When bindService returns false, the connection is released and the install flow starts
        // with the same callback. This repeats on every resume with a new helper.
        if (!bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            unbindService(connection)
            EngineServiceHelper.installService(this, opencvListener)
        }
    }
}
