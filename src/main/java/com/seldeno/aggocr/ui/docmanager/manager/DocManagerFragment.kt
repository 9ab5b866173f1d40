/*
 * Shows the saved documents in a list that has a multi-select mode. The view model's docs LiveData
 * drives the screen: each new list is pushed into the adapter, updates the empty-state text and
 * resets selection. onResume and deleteCheckedItems both rebuild that list from
 * DocManagerRepository.findAll(), wrapping each result in a DocBean. isMultiCheckModel switches
 * between the normal and selection title bars, and countSelected updates the selection header.
 */
package com.seldeno.aggocr.ui.docmanager.manager

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DefaultItemAnimator
import app.analytics.EventReporter
import com.seldeno.aggocr.R
import com.seldeno.aggocr.databinding.FragmentDocManagerBinding
import com.seldeno.aggocr.ui.camera.BackClickListener
import com.seldeno.aggocr.ui.docmanager.manager.data.DocBean
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.lib_base.base.BaseVMBFragment
import com.seldeno.lib_base.ext.launchSafely
import com.seldeno.lib_base.ext.logD
import com.umeng.analytics.MobclickAgent
import log.Logger

class DocManagerFragment : BaseVMBFragment<DocManagerViewModel, FragmentDocManagerBinding>(R.layout.fragment_doc_manager) {

    val adapter = DocManagerAdapter()

    override fun initView() {
        binding.docList.itemAnimator =
            DefaultItemAnimator().apply { supportsChangeAnimations = false }
        binding.docList.adapter = adapter
        viewModel.docs.observe(this) {
            val docs = it
            Logger.log(TAG, "load data sucess")
            adapter.setList(docs)
            // The document count is passed as the format argument of the empty-state text.
            binding.emptyText.text = getString(R.string.doc_manager_to_camera, docs.size)
            // Any new list leaves multi-select mode with nothing selected.
            resetCheckState()
        }

        // Plain, child and long clicks are all handled by the same listener class, each through
        // its own instance.
        adapter.setOnItemClickListener(DocManagerItemClickListener(this@DocManagerFragment))
        adapter.setOnItemChildClickListener(DocManagerItemClickListener(this@DocManagerFragment))
        adapter.setOnItemLongClickListener(DocManagerItemClickListener(this@DocManagerFragment))
        adapter.setEmptyView(R.layout.view_doc_manager_empty)

        viewModel.isMultiCheckModel.observe(this) {
            val isMultiCheckModel = it
            // Multi-select mode swaps the normal top bar and empty text for the selection title
            // bar.
            if (isMultiCheckModel) {
                binding.titleSelect.container.visibility = View.VISIBLE
                binding.mainTop.root.visibility = View.GONE
                binding.emptyText.visibility = View.GONE
            } else {
                binding.titleSelect.container.visibility = View.GONE
                binding.mainTop.root.visibility = View.VISIBLE
                binding.emptyText.visibility = View.VISIBLE
            }
        }

        viewModel.countSelected.observe(this) {
            val count = it
            binding.titleSelect.countText.text = getString(R.string.doc_manager_selected, count)
            // When the count equals the row count, the button offers to deselect all; otherwise it
            // offers select all. With an empty list a count of 0 also matches, so the deselect
            // label shows.
            if (count == adapter.data.size) {
                binding.titleSelect.selectAllText.text = "取消全选"
            } else {
                binding.titleSelect.selectAllText.text = "全选"
            }
        }

        binding.titleSelect.back.setOnClickListener(BackClickListener(1))
        binding.mainTop.icon.setOnClickListener(DocManagerClickListener(this@DocManagerFragment, 0))
        binding.titleSelect.selectAllText.setOnClickListener(DocManagerClickListener(this@DocManagerFragment, 1))
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        // The show event is sent only when the fragment becomes visible while resumed and the
        // reporter is initialized.
        if (isVisible && isResumed && EventReporter.isInitialized()) {
            logD("aiqnsmw_wdgl_show", "EVENT_ID")
            MobclickAgent.onEvent(EventReporter.appContext, "aiqnsmw_wdgl_show")
        }
    }

    fun deleteCheckedItems() {
        val model = viewModel
        // Deletes the selected documents together with their pictures, then reloads everything
        // from the repository. Assigning docs afterwards triggers the observer, which refreshes
        // the adapter and clears selection.
        model.launchSafely({
            val checkedList = model.docs.value!!.filter { it.selected }
            val del = checkedList.map { it.docWithPics }
            DocManagerRepository.deleteDocWithPics(del.toMutableList())
            val found = DocManagerRepository.findAll()
            val docs = ArrayList<DocBean>()
            found.forEach { docs.add(DocBean(it)) }
            (model.docs as MutableLiveData).value = docs
        })
    }

    /**
     * Leaves multi-select mode, zeroes the counts in both the view model and the adapter, and
     * unchecks every row.
     */
    fun resetCheckState() {
        viewModel.isMultiCheckModel.value = false
        viewModel.countSelected.value = 0
        adapter.checkedCount = 0
        adapter.clearChecked()
    }

    override fun onResume() {
        super.onResume()
        val model = viewModel
        // Reloads on every resume so that documents saved elsewhere appear. postValue delivers the
        // new list to observers on the main thread.
        model.launchSafely({
            model.isMultiCheckModel.value = false
            model.countSelected.value = 0
            val found = DocManagerRepository.findAll()
            val docs = ArrayList<DocBean>()
            found.forEach { docs.add(DocBean(it)) }
            (model.docs as MutableLiveData).postValue(docs)
        })
    }

    companion object {
        const val TAG = "DocManagerFragment"
    }
}
