/*
 * Grid adapter, with drag support, for a document's pages. Each cell loads the cropped, filtered
 * image and a two-digit position label, and shows its checkbox only while isDragMode is set.
 * Selection is held in each bean's selected flag, with selectedCount as a running total that every
 * caller must keep in step. isEditMode, exitEditMode and toggleSelectAll offer other names for the
 * same state.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import com.seldeno.aggocr.R
import com.seldeno.aggocr.ui.docmanager.manager.data.DocPicsBean
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.signature.ObjectKey
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DocManagerDetailPicsAdapter :
        BaseQuickAdapter<DocPicsBean, BaseViewHolder>(R.layout.grid_item_manager_detail_pics),
        DraggableModule {

    //  标记是否处于拖拽中
    var isDragMode = false

    /**
     * This count is never worked out again from data; any code that flips a selected flag must
     * adjust it too.
     */
    var selectedCount = 0

    init {
        //  设置需要监听点击事件的子控件ID
        addChildClickViewIds(R.id.mCheckLayout)
    }

    override fun convert(holder: BaseViewHolder, item: DocPicsBean) {
        //  文档内容图片
        holder.getView<ImageView>(R.id.mPicView).apply {
            // The signature is part of Glide's cache key, so a new picSignature reloads the image
            // even when the path is the same.
            Glide.with(this@DocManagerDetailPicsAdapter.context)
                    .load(item.docPics.cropedFilterPath)
                    .placeholder(com.seldeno.lib_base.R.drawable.ic_default_img)
                    .centerCrop()
                    .signature(ObjectKey(item.docPics.picSignature))
                    .into(this)
        }

        //  文档内容图片序号
        val index = data.indexOf(item) + 1
        // Positions count from 1 and are padded below 10, so the fourth page shows "04" and the
        // twelfth "12".
        holder.setText(
                R.id.mPicIndex,
                if (index < 10) {
                    "0$index"
                } else {
                    index.toString()
                }
        )

        val mCheckLayout = holder.getView<FrameLayout>(R.id.mCheckLayout)
        holder.getView<CheckBox>(R.id.mCheckBox).isChecked = item.selected

        // Check boxes appear only in drag mode; outside it they are hidden but keep their state.
        if (isDragMode) {
            mCheckLayout.visibility = View.VISIBLE
        } else {
            mCheckLayout.visibility = View.GONE
        }
    }

    /**
     * Clearing the selection also leaves drag mode, so the check boxes disappear on the redraw.
     */
    fun clearSelection() {
        isDragMode = false
        for (i in data.indices) {
            val item = data[i]
            item.selected = false
        }
        selectedCount = 0
        notifyDataSetChanged()
    }

    /** Selection mode under the name the pages screen uses; switching it redraws every check. */
    var isEditMode: Boolean
        get() = isDragMode
        set(value) {
            // The grid redraws only on a real change, so setting the same value twice costs
            // nothing.
            if (isDragMode != value) {
                isDragMode = value
                notifyDataSetChanged()
            }
        }

    /** Leaves selection mode; the same as clearSelection. */
    fun exitEditMode() = clearSelection()

    /** Selects every page, or none when all are selected already. */
    fun toggleSelectAll() {
        // With 5 pages and 3 selected, all 5 become selected; with all 5 selected, none stay. An
        // empty list gives false and a count of 0.
        val selectAll = selectedCount != data.size
        data.forEach { it.selected = selectAll }
        selectedCount = if (selectAll) data.size else 0
        notifyDataSetChanged()
    }
}
