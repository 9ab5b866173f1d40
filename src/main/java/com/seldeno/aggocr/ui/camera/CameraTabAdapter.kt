/*
 * Renders the camera mode tabs as a list of CameraTabData, showing each entry's name, with the
 * entry at selectedPosition in white and the rest in grey. The activity calls setSelectedPosition
 * from page changes, and the whole list is redrawn only when the value actually changes.
 */
package com.seldeno.aggocr.ui.camera

import android.graphics.Color
import com.seldeno.aggocr.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CameraTabAdapter : BaseQuickAdapter<CameraTabData, BaseViewHolder>(
    R.layout.item_tag_layout,
    null
){
    /**
     * -1 matches no adapter position, so no tab is white until the first call.
     */
    private var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: CameraTabData) {
        holder.setText(R.id.tag_text_view, item.name)
        holder.setTextColor(
            R.id.tag_text_view,
            if (holder.adapterPosition == selectedPosition) Color.WHITE else Color.parseColor("#999999")
        )
    }

    fun setSelectedPosition(selectedPosition: Int) {
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition
            notifyDataSetChanged()
        }
    }

    /** The tabs under the name the click listener reads; the same list as [data]. */
    val items: List<CameraTabData> get() = data
}
