/*
 * Connects the bottom bar's two buttons to a PicsEditViewModel through one shared click listener.
 * setViewModel and invalidateAll set dirty bits under a lock and ask for a rebind. executeBindings
 * then reads and clears those bits and attaches the ClickHandler, which holds the current view
 * model, to btnFirst and btnSecond. When there is no view model, it passes null and the listeners
 * are removed.
 */
package com.seldeno.aggocr.databinding

import app.analytics.EventReporter
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.seldeno.aggocr.R
import com.seldeno.aggocr.ui.edit.PicsEditViewModel
import com.seldeno.aggocr.widget.VipBadgeView

/**
 * The 10-slot bindings array is filled by mapBindings: slots 3–9 come from the IDs in
 * sViewsWithIds, and the constructor casts fixed slots into the superclass's view fields, so the
 * slot numbers must agree with that map.
 */
class LayoutPicsBottomBindingImpl private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : LayoutPicsBottomBinding(component, view, bindings[9] as VipBadgeView?, bindings[0] as LinearLayout?, bindings[2] as LinearLayout?, bindings[7] as LinearLayout?, bindings[1] as LinearLayout?, bindings[6] as ConstraintLayout?, bindings[8] as TextView?) {
    var mClickHandler: ClickHandler? = null
    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidation; the starting -1 is replaced by
     * invalidateAll in init.
     */
    var mDirtyFlags = -1L

    override fun setViewModel(viewModel: PicsEditViewModel?) {
        mViewModel = viewModel
        // The lock keeps this update from racing with the read-and-clear in executeBindings.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        // The bits are taken and zeroed in one locked step, so bits set while binding runs are
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModel: PicsEditViewModel? = mViewModel
        var clickHandler: ClickHandler? = null
        // The 0x3 mask covers both bits; for example, after invalidateAll the flags are 0x2, and
        // 0x2 and 0x3 is 0x2, so the rebind happens.
        if (dirtyFlags and 0x3L != 0L && viewModel != null) {
            // One handler is reused across passes; only its viewModel reference changes.
            mClickHandler = mClickHandler ?: ClickHandler().also {
                mClickHandler = it
            }
            clickHandler = mClickHandler?.apply { this.viewModel = viewModel }
        }
        // With a null view model, clickHandler is still null here, which removes the listeners.
        if (dirtyFlags and 0x3L != 0L) {
            btnFirst.setOnClickListener(clickHandler)
            btnSecond.setOnClickListener(clickHandler)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only variable id 1 is accepted; any other id returns false.
        if (1 == variableId) {
            setViewModel(variable as PicsEditViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false
    }

    class ClickHandler : View.OnClickListener {
        var viewModel: PicsEditViewModel? = null
        /**
         * Relies on executeBindings setting viewModel before the listener is attached.
         */
        override fun onClick(view: View) {
            val viewModel = viewModel!!
            val id = view.id
            val filterType = viewModel.filterType
            when (id) {
                R.id.btn_first -> {
                    filterType.value = 2
                    EventReporter.logProviderEvent(3, viewModel.searchKeyword)
                }
                R.id.btn_second -> {
                    // btn_second does nothing when the list is null or empty; otherwise it logs
                    // before setting filterType, the reverse of btn_first's order.
                    if (viewModel.picEditList.value != null) {
                        if (viewModel.picEditList.value!!.size == 0) {
                            return
                        }
                        EventReporter.logProviderEvent(2, viewModel.searchKeyword)
                        filterType.value = 1
                    }
                }
            }
        }

    }

    companion object {
        /**
         * Maps IDs of views without binding tags to their slots in the bindings array.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.view_bottom_shadow, 3)
            sViewsWithIds.put(R.id.bot_rl_search, 4)
            sViewsWithIds.put(R.id.tvTitle, 5)
            sViewsWithIds.put(R.id.cl_vip, 6)
            sViewsWithIds.put(R.id.ll_delete, 7)
            sViewsWithIds.put(R.id.tvContent, 8)
            sViewsWithIds.put(R.id.iv_finish_vip_icon_2, 9)
        }
    }

    init {
        // Clears the tags mapBindings used to find these views.
        bottomBar.tag = null
        btnFirst.tag = null
        btnSecond.tag = null
        setRootTag(view)
        // Forces the first binding pass.
        invalidateAll()
    }

    /**
     * Scans the view tree into the 10-slot array the primary constructor reads.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, sViewsWithIds))
}
