/*
 * Reacts to taps on the pages grid. A tap on a page's check area flips that page's selection and
 * keeps selectedCount in step. A tap on the page itself opens the editor at that position, unless
 * it comes within a second of the last drag start.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import android.view.View
import com.seldeno.aggocr.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import log.Logger

class DocManagerDetailItemListener(private val activity: DocManagerDetailActivity) :
        OnItemChildClickListener,
        OnItemClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        Logger.debug(activity.TAG, "setOnItemChildClickListener----------pos = $position")

        when (view.id) {
            R.id.mCheckLayout -> {
                //  点击某个缩略图左上角的checkbox
                val picsAdapter = activity.picsAdapter
                val item = picsAdapter.data[position]
                //  设置数据的选中状态
                item.selected = !item.selected
                // The count moves by one with each flip, so it keeps matching the number of
                // flagged pages.
                if (item.selected) {
                    picsAdapter.selectedCount++
                } else {
                    picsAdapter.selectedCount--
                }

                //  更新该item的页面
                picsAdapter.notifyItemChanged(position)

                activity.updateSelectionUi()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val interval = System.currentTimeMillis() - activity.timestamp
        // For example, if a drag started at t, a tap at t+600 ms is dropped and a tap at t+1200 ms
        // opens the editor.
        if (interval < 1000) { //  时间不足。暂时当做长按
            return
        }

        Logger.debug(activity.TAG, "setOnItemClickListener----------pos = $position")

        activity.openPicsEditor(position)
    }
}
