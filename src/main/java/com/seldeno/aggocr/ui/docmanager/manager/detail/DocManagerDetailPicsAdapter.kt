package com.seldeno.aggocr.ui.docmanager.manager.detail

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import com.seldeno.aggocr.R
import com.seldeno.aggocr.ui.docmanager.manager.data.DocPicsBean
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Grid adapter for page thumbnails. selectedCount is kept by hand and must equal the number of
 * items with selected = true, so every caller that flips a flag also changes the count.
 */
class DocManagerDetailPicsAdapter :
        BaseQuickAdapter<DocPicsBean, BaseViewHolder>(R.layout.grid_item_manager_detail_pics),
        u2.b_2 {

    //  标记是否处于拖拽中
    var isDragMode = false

    var selectedCount = 0

    init {
        //  设置需要监听点击事件的子控件ID
        addChildClickViewIds(R.id.mCheckLayout)
    }

    override fun convert(holder: BaseViewHolder, item: DocPicsBean) {
        //  文档内容图片
        holder.getView<ImageView>(R.id.mPicView).apply {
            Glide.with(this@DocManagerDetailPicsAdapter.context)
                    .load(item.docPics.cropedFilterPath)
                    .j(com.seldeno.lib_base.R.drawable.ic_default_img)
                    .p(DownsampleStrategy.c, a2.g_2())
                    .n(m2.d_2(item.docPics.picSignature))
                    .into(this)
        }

        //  文档内容图片序号
        val index = data.indexOf(item) + 1
        // The label is the 1-based position, padded to two digits below 10: the third item shows
        // "03", the twelfth "12". indexOf returns the first equal item.
        holder.setText(
                R.id.mPicIndex,
                if (index < 10) {
                    "0$index"
                } else {
                    index.toString()
                }
        )

        val mCheckLayout = holder.getView<FrameLayout>(R.id.mCheckLayout)
        // The checkbox is rebound on every bind so a recycled view never keeps another item's
        // check state.
        holder.getView<CheckBox>(R.id.mCheckBox).isChecked = item.selected

        // The checkbox overlay only shows in drag mode.
        if (isDragMode) {
            mCheckLayout.visibility = View.VISIBLE
        } else {
            mCheckLayout.visibility = View.GONE
        }
    }

    /**
     * Leaves drag mode and clears every selection. A full refresh is needed so every bound item
     * hides its checkbox.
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
}
