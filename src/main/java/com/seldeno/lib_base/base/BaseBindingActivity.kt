/*
 * Base screen that inflates a data-binding layout, lets the subclass set up its views, and then
 * styles the status bar with ImmersionBar. Dark status-bar text follows isStatusBarDarkFont, which
 * by default is true only for MainActivity. A subclass may return a view from getImmersionView to
 * have it sized to the status bar height.
 */
package com.seldeno.lib_base.base

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.seldeno.aggocr.ui.main.MainActivity
import com.seldeno.lib_base.BaseApp
import com.gyf.immersionbar.OSUtils
import com.gyf.immersionbar.ImmersionBar

/**
 * 基础 BindingActivity
 */
abstract class BaseBindingActivity<B : ViewDataBinding>(val contentLayoutId: Int) :
    AppCompatActivity() {

    val className = javaClass.name

    lateinit var binding: B
    val mBinding: B get() = binding
    val TAG: String get() = javaClass.simpleName

    lateinit var immersionBar: ImmersionBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, contentLayoutId)
        binding.lifecycleOwner = this
        // initViews runs after binding is set and before the status bar setup. Subclasses may use
        // binding here but not immersionBar, which is still uninitialized.
        initViews()

        // 配置沉浸式状态栏
        val bar = ImmersionBar.with(this)
        bar.fullScreen(false)
        val immersionEnabled = isStatusBarDarkFont()
        // The 0.2f second argument is used only when dark text is wanted and the device is not
        // MIUI 6 or later, not Flyme 4 or later, and below API 23. Every other case passes 0.0f.
        if (immersionEnabled && !(OSUtils.isMIUI6Later() || OSUtils.isFlymeOS4Later() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            bar.statusBarDarkFont(immersionEnabled, 0.2f)
        } else {
            bar.statusBarDarkFont(immersionEnabled, 0.0f)
        }
        immersionBar = bar
        getImmersionView()?.let { view ->
            val layoutParams = view.layoutParams
            // This uses BaseApp.appContext, so the application must be a BaseApp whose onCreate
            // has already run.
            val context = BaseApp.appContext
            val statusBarHeightResId: Int = context.resources
                .getIdentifier("status_bar_height", "dimen", "android")
            layoutParams.height = context.resources.getDimensionPixelSize(statusBarHeightResId)
            immersionBar.statusBarView(view)
        }
        immersionBar.init()
    }

    /** Whether the status bar's text is dark; the immersion setting unless a screen says else. */
    open fun isStatusBarDarkFont(): Boolean = isImmersionEnabled()

    /** 返回沉浸视图（需要调节状态栏的 View），子类可覆盖 */
    open fun getImmersionView(): View? = null

    abstract fun initViews()

    override fun onDestroy() {
        super.onDestroy()
    }

    open fun isImmersionEnabled(): Boolean = this is MainActivity
}
