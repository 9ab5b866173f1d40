/*
 * Binds each GalleryItemData to a grid cell. Glide loads the image from its file path and shows a
 * placeholder until it arrives, and the cell's checkbox mirrors the item's checked flag. The list
 * starts empty and is filled through setList.
 */
package com.seldeno.aggocr.ui.mediaselector

import android.content.Context
import android.widget.CheckBox
import android.widget.ImageView
import androidx.appcompat.R as AppCompatR
import com.seldeno.aggocr.R
import com.seldeno.lib_base.R as BaseR
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MediaSelectorAdapter : BaseQuickAdapter<GalleryItemData, BaseViewHolder>(
    R.layout.media_selector_as_item_layout, null
) {

    override fun convert(helper: BaseViewHolder, item: GalleryItemData) {
        var imageView = helper.getView<ImageView>(R.id.image_view)
        Glide.with(context).load(item.path)
            .placeholder(BaseR.drawable.ic_default_img)
            .into(imageView)
        helper.getView<CheckBox>(AppCompatR.id.checkbox)?.isChecked = item.checked
    }



}
