/*
 * Holds the documents tab's shared UI state and has no loading or update logic of its own. The
 * multi-select flag starts false and the checked count starts at 0, while docs holds no value
 * until the tab sets one.
 */
package com.seldeno.aggocr.ui.docmanager.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.seldeno.aggocr.ui.docmanager.manager.data.DocBean
import com.seldeno.lib_base.base.BaseViewModel

/**
 * The documents tab: the loaded documents and the multi-select state. The click listeners write
 * the selection as checkMode/checkedCount and the tab observes it as isMultiCheckModel/
 * countSelected; both names hold the same LiveData.
 */
class DocManagerViewModel : BaseViewModel() {

    /** Set by the tab after each load; a MutableLiveData underneath. */
    val docs: LiveData<List<DocBean>> = MutableLiveData()

    /** Whether the list is in multi-select mode. */
    val isMultiCheckModel = MutableLiveData(false)

    /** How many documents are checked. */
    val countSelected = MutableLiveData(0)

    /**
     * A computed getter, not a second field: every read returns the isMultiCheckModel object
     * itself, so writing checkMode.value notifies that object's observers.
     */
    val checkMode: MutableLiveData<Boolean> get() = isMultiCheckModel

    val checkedCount: MutableLiveData<Int> get() = countSelected
}
