/*
 * Base MVVM screen. onCreate builds the ViewModel from the subclass's first type argument and
 * inflates the binding, exposing the ViewModel to the layout. It routes the ViewModel's error and
 * response LiveData to closing the loading dialog and to logging. It then runs initData and
 * finally styles the status bar the same way BaseBindingActivity does. Dark status-bar text is
 * true by default only for DocManagerDetailActivity.
 */
package com.seldeno.lib_base.base

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.seldeno.aggocr.ui.docmanager.manager.detail.DocManagerDetailActivity
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.ext.ViewExt
import com.seldeno.lib_base.utils.FileUtil
import com.gyf.immersionbar.OSUtils
import com.gyf.immersionbar.ImmersionBar
import log.Logger
import java.lang.reflect.ParameterizedType

/**
 * 基础 MVVM 表示层 Activity
 *
 * 包含状态栏管理、网络请求错误处理与加载框关闭。
 * 子类需要：
 * - 传入 [contentLayoutId]：布局资源 ID
 * - 实现 [initData]：初始化业务逻辑和数据绑定
 */
abstract class BaseVMBActivity<VM : BaseViewModel, B : ViewDataBinding>(val contentLayoutId: Int) :
    AppCompatActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    protected val className = javaClass.name
    val TAG: String get() = javaClass.simpleName
    lateinit var viewModel: VM
    lateinit var binding: B
    val mViewModel: VM get() = viewModel
    val mBinding: B get() = binding

    lateinit var immersionBar: ImmersionBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast needs the direct superclass to be BaseVMBActivity with a concrete VM as its
        // first type argument. An intermediate generic subclass or a raw type makes the cast
        // throw. ViewModelProvider(this) returns the same instance across configuration changes.
        viewModel = ViewModelProvider(this).get((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>)
        // init is called on every onCreate, including when the provider hands back an existing
        // ViewModel after recreation.
        viewModel.init()

        binding = DataBindingUtil.setContentView(this, contentLayoutId)
        binding.lifecycleOwner = this
        // 将 ViewModel 绑定为布局变量
        binding.setVariable(1, viewModel)

        //请求失败回调
        viewModel.errorLiveData.observe(this) { error ->
            ViewExt.dismissLoading()
            // Each failure is logged and also written through saveCrashLog, after the loading
            // dialog has been closed.
            Logger.error(Logger.errorTag, "网络请求错误：${error.message}")
            FileUtil.FileOps.saveCrashLog(error)
        }
        //请求结果回调
        viewModel.responseLiveData.observe(this) {
            // Here a response value only closes the loading dialog.
            ViewExt.dismissLoading()
        }

        // This runs after both observers are registered and the binding holds the ViewModel, and
        // before the status bar setup. Overrides of isStatusBarDarkFont may therefore depend on
        // state set here.
        initData()

        // 配置沉浸式状态栏
        val bar = ImmersionBar.with(this)
        bar.fullScreen(false)
        val immersionEnabled = isStatusBarDarkFont()
        if (immersionEnabled && !(OSUtils.isMIUI6Later() || OSUtils.isFlymeOS4Later() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            bar.statusBarDarkFont(immersionEnabled, 0.2f)
        } else {
            bar.statusBarDarkFont(immersionEnabled, 0.0f)
        }
        immersionBar = bar
        getImmersionView()?.let { view ->
            val layoutParams = view.layoutParams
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

    /**
     * 初始化业务逻辑和数据绑定，在 [onCreate] 中自动调用
     */
    open fun initData() = initView()

    /** The screens that set up their views in one place override this instead of initData. */
    open fun initView() {}

    open fun isImmersionEnabled(): Boolean = this is DocManagerDetailActivity

}
