/*
 * Handles drags on the pages grid. Starting a drag enters selection mode with the dragged page
 * checked, and ending one passes the reordered adapter list to the view model. Each drag start
 * also stamps activity.timestamp, which DocManagerDetailItemListener reads to drop the tap that
 * follows a long press.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import log.Logger

class DocManagerDetailDragListener(private val activity: DocManagerDetailActivity) :
        OnItemDragListener {

    override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {
        Logger.debug(activity.TAG, "onItemDragMoving----------")
    }

    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        Logger.debug(activity.TAG, "onItemDragStart----------pos = $pos")
        // The stamp is set before the drag-mode check, so every drag start restarts the one-second
        // tap guard.
        activity.timestamp = System.currentTimeMillis()

        val picsAdapter = activity.picsAdapter
        if (picsAdapter.isDragMode) { //  已经在拖拽模式中。忽略接下来的操作
            return
        }

        picsAdapter.isDragMode = true

        val item = picsAdapter.data[pos]
        item.selected = true
        picsAdapter.selectedCount++

        //  更新该item的页面
        picsAdapter.notifyItemChanged(pos)

        // This is reached only on the first drag start, after isDragMode is already true.
        activity.toggleEditMode()
    }

    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        Logger.debug(activity.TAG, "onItemDragEnd----------pos = $pos")

        // A full redraw is needed because each cell's number label comes from its place in data,
        // which the drag has changed.
        activity.picsAdapter.notifyDataSetChanged()

        //  切换页面位置
        activity.viewModel.switchPosition(activity.picsAdapter.data)
    }
}
