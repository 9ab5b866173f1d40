/*
 * Base fragment that inflates a data-binding layout, creates its view model from the first generic
 * type argument, and wires the two together once the view exists. onCreateView builds the binding;
 * onViewCreated then creates and initializes the view model, runs createObserve, binds the model
 * and lifecycle owner, and observes the error and response LiveData to dismiss loading. onResume,
 * onPause and setUserVisibleHint share the userVisible flag, so onVisibilityChanged fires only on
 * real visibility changes.
 */
package com.seldeno.lib_base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.seldeno.lib_base.ext.ViewExt
import com.seldeno.lib_base.utils.FileUtil
import log.Logger
import java.lang.reflect.ParameterizedType

abstract class BaseVMBFragment<VM : BaseViewModel, B : ViewDataBinding>(@LayoutRes private val layoutResId: Int) :
    Fragment() {
    private val className = this.javaClass.name

    //viewModel ob
    private lateinit var mViewModel: VM

    //binding ob
    lateinit var mBinding: B

    @get:JvmName("binding")
    val binding: B get() = mBinding

    @get:JvmName("viewModel")
    val viewModel: VM get() = mViewModel

    val TAG: String get() = javaClass.simpleName

    //真正的用户可见以及避免由于预加载而导致数据错误
    private var userVisible = false

    //判断请求状态以及数据加载是否真实隐藏
    private var firstLoad = true

    companion object {
        const val DEFAULT_STATE = 0
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The false argument keeps the root detached, because the fragment manager adds the
        // returned view to the container itself.
        mBinding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        return mBinding.root
    }

    final override fun onPause() {
        super.onPause()
        // Hidden is reported only if visible was reported before, so a fragment that never became
        // visible gets no callback here.
        if (userVisible && isAdded) {
            userVisible = false
            onVisibilityChanged(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // firstLoad is cleared only when this runs while the lifecycle still reports STARTED.
        // onViewCreated sets it back to true for each new view.
        if (lifecycle.currentState == Lifecycle.State.STARTED && firstLoad) {
            firstLoad = false
        }
        // userVisibleHint is true unless a container sets it false, so a plain fragment reports
        // visible on every resume.
        if (userVisibleHint && !userVisible && isAdded) {
            userVisible = true
            onVisibilityChanged(true)
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firstLoad = true
        // This cast works only when the direct superclass is BaseVMBFragment with a concrete class
        // as its first type argument; a deeper subclass or a type variable there throws
        // ClassCastException.
        val vmClass: Class<VM> =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        // The view model is scoped to the fragment, so it survives view recreation, but initialize
        // runs again on each onViewCreated.
        mViewModel = ViewModelProvider(this).get(vmClass)
        getViewModel().initialize()
        //创建LiveData 及数据监听
        createObserve()
        //绑定 dataBinding
        getBinding().run {
            // Using the view lifecycle stops binding updates when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            // 1 is the binding variable id of the view model
            setVariable(1, getViewModel())
        }
        getViewModel().run {

            // Observers are tied to the view lifecycle, so the ones from an old view are removed
            // rather than piling up.
            errorLiveData.observe(viewLifecycleOwner, Observer { e ->
                e.message
                ViewExt.dismissLoading()
                Logger.log(Logger.TAG, "网络请求错误：${e.message}")
                FileUtil.FileOps.saveCrashLog(e)
            })
            responseLiveData.observe(viewLifecycleOwner, Observer { res ->
                res?.message
                ViewExt.dismissLoading()
                res?.message
            })
        }
    }

    /**
     * A subclass that overrides this without calling initView skips initView entirely.
     */
    open fun createObserve() = initView()

    /** The screens that set up their views in one place override this instead of createObserve. */
    open fun initView() {}

    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before the fragment is resumed nothing is reported here; onResume reads the hint
        // instead.
        if (isResumed && isVisibleToUser != userVisible && isAdded) {
            userVisible = isVisibleToUser
            onVisibilityChanged(isVisibleToUser)
        }
    }

    open fun onVisibilityChanged(visible: Boolean) {}

    fun getBinding(): B = mBinding

    fun getViewModel(): VM = mViewModel

}
