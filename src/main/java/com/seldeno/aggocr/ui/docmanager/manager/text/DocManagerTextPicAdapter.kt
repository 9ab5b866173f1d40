/*
 * Binds each DocPicsTextBean to one item_doc_text_pic row. Glide loads the page's
 * docPics.cropedFilterPath into iv_text_pic, center-cropped, with both source and transformed data
 * cached on disk. The base library's default image is shown when the load fails.
 */
package com.seldeno.aggocr.ui.docmanager.manager.text

import android.widget.ImageView
import com.seldeno.aggocr.R
import com.seldeno.aggocr.ui.docmanager.manager.data.DocPicsTextBean
import com.seldeno.lib_base.R as BaseR
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DocManagerTextPicAdapter :
    BaseQuickAdapter<DocPicsTextBean, BaseViewHolder>(R.layout.item_doc_text_pic) {

    override fun convert(holder: BaseViewHolder, item: DocPicsTextBean) {
        val imageView: ImageView = holder.getView(R.id.iv_text_pic)
        Glide.with(context)
            .load(item.docPics.cropedFilterPath)
            .error(BaseR.drawable.ic_default_img)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }
}
