/*
 * Routes a document-manager click by the int given at construction: 0 opens VipPackageActivity
 * with argument 1, and any other value toggles the check on all rows. The toggle sets each row's
 * selected flag and the adapter's checkedCount, then copies that count into the view model.
 */
package com.seldeno.aggocr.ui.docmanager.manager

import android.view.View
import com.seldeno.aggocr.ui.vip.VipPackageActivity

class DocManagerClickListener(
    private val fragment: DocManagerFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (type) {
            0 -> VipPackageActivity.start(fragment.requireContext(), 1)
            else -> toggleSelectAll()
        }
    }

    /**
     * 选择/取消所有
     */
    private fun toggleSelectAll() {
        val docAdapter = fragment.adapter
        val totalItemSize = docAdapter.data.size
        val selectedSize = fragment.viewModel.checkedCount.value

        // 如果已经全选，则取消
        if (selectedSize != null && totalItemSize == selectedSize) {
            docAdapter.clearChecked()
        } else {
            // 如果全未选，或者未全选，则全选
            docAdapter.data.forEach {
                it.selected = true
            }
            docAdapter.checkedCount = docAdapter.data.size
            docAdapter.notifyDataSetChanged()
        }

        fragment.viewModel.checkedCount.value = docAdapter.checkedCount
    }
}
