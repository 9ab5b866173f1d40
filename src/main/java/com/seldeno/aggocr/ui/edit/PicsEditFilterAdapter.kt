package com.seldeno.aggocr.ui.edit

import com.seldeno.aggocr.R
import com.seldeno.lib_base.BaseApp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 滤镜列表适配器，每项宽度为屏幕宽度的三分之一
 */
class PicsEditFilterAdapter :
    BaseQuickAdapter<PicEditFilter, BaseViewHolder>(R.layout.item_pic_edit_filter) {
    private val itemWidth =
        BaseApp.appContext.resources.displayMetrics.widthPixels / 3

    override fun convert(holder: BaseViewHolder, item: PicEditFilter) {
        // For example, a 1080 px wide screen gives each item 360 px.
        holder.itemView.layoutParams.width = itemWidth
        holder.setText(R.id.tv_title, item.name)
        holder.setImageBitmap(R.id.iv_image, item.bitmap)
        holder.setVisible(R.id.iv_selected, item.selected)
    }

    /**
     * 返回选中滤镜的 id
     */
    fun getSelectedFilterId(): Int {
        // Throws if no filter is selected.
        return data.firstOrNull { it.selected }!!.filterId
    }

    /**
     * 选中滤镜
     */
    fun selectFilter(filterId: Int) {
        // Leaves exactly the filters with this id selected. An unknown id clears every selection,
        // after which getSelectedFilterId throws.
        data.forEach {
            it.selected = it.filterId == filterId
        }
        notifyDataSetChanged()
    }

    fun setData(list: List<PicEditFilter>) = setList(list)

    /** Marks the filter at [position] as the selected one. */
    fun setSelected(position: Int) {
        data.forEachIndexed { index, filter ->
            filter.selected = index == position
        }
        notifyDataSetChanged()
    }

    /** Position of the selected filter; filter ids equal positions, so it is also its id. */
    fun selectedIndex(): Int = data.indexOfFirst { it.selected }

    /** Same as [selectFilter]. */
    fun notifyFilterChanged(filterId: Int) = selectFilter(filterId)
}
