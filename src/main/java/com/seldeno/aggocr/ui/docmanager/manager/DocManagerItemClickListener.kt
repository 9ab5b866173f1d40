/*
 * Serves as the item, item-child and long-press listener for the fragment's list. A row tap looks
 * up the row in the fragment's adapter by position and opens DocManagerDetailActivity with its
 * docId. A child tap or long press toggles that row's check and turns check mode on in the view
 * model. It then copies the adapter's checked count there and posts it on the LiveEventBus key
 * event_doc_manager_check_mode.
 */
package com.seldeno.aggocr.ui.docmanager.manager

import android.view.View
import com.seldeno.aggocr.ui.docmanager.manager.detail.DocManagerDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener

class DocManagerItemClickListener(
    private val docManagerFragment: DocManagerFragment
) : OnItemClickListener, OnItemChildClickListener, OnItemLongClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val docAdapter = docManagerFragment.adapter
        // Reads the fragment's adapter, not the adapter argument, so position must index that
        // adapter's data.
        val docBean = docAdapter.data[position]
        val docId = docBean.docWithPics.doc.docId
        DocManagerDetailActivity.Launcher.start(docManagerFragment.requireContext(), docId)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val docAdapter = docManagerFragment.adapter
        docAdapter.toggleItemChecked(position)
        docManagerFragment.viewModel.checkMode.value = true
        docManagerFragment.viewModel.checkedCount.value =
            docAdapter.checkedCount
        LiveEventBus.get("event_doc_manager_check_mode", Int::class.java).post(docAdapter.checkedCount)

    }

    /** A long press checks the row as the check does, and consumes the press. */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        onItemChildClick(adapter, view, position)
        return true
    }
}
