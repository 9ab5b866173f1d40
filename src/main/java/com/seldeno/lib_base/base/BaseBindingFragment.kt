/*
 * Base fragment that inflates its data-binding layout in onCreateView. Once the view exists, it
 * calls initViews and then ties the binding to the view's lifecycle.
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

abstract class BaseBindingFragment<B : ViewDataBinding>(@LayoutRes private val layoutResId: Int) : Fragment() {

    private var viewCreated: Boolean = false
    protected lateinit var binding: B

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the root view to the fragment manager.
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // 视图创建后的首次 onResume 时清除标记
        if (lifecycle.currentState == Lifecycle.State.STARTED && viewCreated) {
            viewCreated = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        // binding is usable inside initViews, and the view lifecycle owner is attached right after
        // it returns.
        initViews()
        binding.lifecycleOwner = viewLifecycleOwner
    }

    abstract fun initViews()
}
