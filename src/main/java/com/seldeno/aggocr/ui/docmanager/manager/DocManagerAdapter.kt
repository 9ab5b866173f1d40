/*
 * Binds each DocBean to a document-manager row, showing the first picture as a rounded thumbnail
 * plus the title, creation time, picture count, checkbox and a type label. Selection is stored in
 * each DocBean's selected flag. checkedCount keeps a separate running tally, which
 * toggleItemChecked and clearChecked update before they redraw rows.
 */
package com.seldeno.aggocr.ui.docmanager.manager

import android.util.TypedValue
import com.seldeno.aggocr.R
import com.seldeno.aggocr.databinding.ItemDocManagerBinding
import com.seldeno.aggocr.ui.docmanager.manager.data.DocBean
import com.seldeno.lib_base.BaseApp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import java.text.SimpleDateFormat
import java.util.Date
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.signature.ObjectKey

class DocManagerAdapter :
    BaseQuickAdapter<DocBean, BaseDataBindingHolder<ItemDocManagerBinding>>(R.layout.item_doc_manager) {
    /**
     * Running count of selected rows. It is never recomputed from data, so it matches the flags
     * only when selection changes go through toggleItemChecked or clearChecked.
     */
    var checkedCount = 0

    init {
        // Taps on this view are reported through the adapter's child-click listener.
        addChildClickViewIds(R.id.ll_item_doc_manager)
    }

    override fun convert(holder: BaseDataBindingHolder<ItemDocManagerBinding>, item: DocBean) {
        val docWithPics = item.docWithPics
        // Only the first picture becomes the thumbnail. A document with no pictures gets null and
        // takes the clear branch.
        val firstPic = if (docWithPics.pics.isNotEmpty()) docWithPics.pics[0] else null
        val binding = holder.dataBinding
        binding?.apply {
            if (firstPic != null) {
                // Thumbnail: placeholder, center crop, 6dp rounded corners, optional cache strategy and signature
                val url = firstPic.cropedFilterPath
                val picSignature = firstPic.picSignature
                val diskCacheStrategy = DiskCacheStrategy.ALL
                // The 6dp corner radius is converted to pixels with the app's display metrics, for
                // example 18px at density 3.0.
                val request = Glide.with(context)
                    .load(url)
                    .placeholder(com.seldeno.lib_base.R.drawable.ic_default_img)
                    .centerCrop()
                    .transform(
                        RoundedCorners(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                6f,
                                BaseApp.application.resources.displayMetrics
                            ).toInt()
                        )
                    )
                if (diskCacheStrategy != null) {
                    request.diskCacheStrategy(diskCacheStrategy)
                }
                if (picSignature != null) {
                    // Keying the cache on picSignature makes a changed signature load a fresh
                    // image for the same path.
                    request.signature(ObjectKey(picSignature))
                }
                request.into(ivDocImg)
            } else {
                // Without pictures, a recycled row's old thumbnail is cleared.
                Glide.with(context).clear(ivDocImg)
            }
            docName.text = docWithPics.doc.title
            // createTime is treated as epoch milliseconds and formatted in the device's default
            // time zone.
            docTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(docWithPics.doc.createTime))
            picCount.text = docWithPics.pics.size.toString()
            checkBox.isChecked = item.selected
            // Type 0 gets the first label, and every other value, including unknown ones, gets the
            // second.
            docType.text = when (docWithPics.doc.type) {
                0 -> "文档扫描"
                else -> "文字识别"
            }
        }
    }

    /**
     * Flips one row's flag, moves the tally by one and redraws only that row. position must be a
     * valid index into data.
     */
    fun toggleItemChecked(position: Int) {
        val item = data[position]
        item.selected = !item.selected
        if (item.selected) {
            checkedCount++
        } else {
            if (checkedCount > 0) checkedCount--
        }
        notifyItemChanged(position)
    }

    /**
     * Unselects every row and redraws the whole list, since any row may have changed.
     */
    fun clearChecked() {
        data.forEach { it.selected = false }
        checkedCount = 0
        notifyDataSetChanged()
    }
}
