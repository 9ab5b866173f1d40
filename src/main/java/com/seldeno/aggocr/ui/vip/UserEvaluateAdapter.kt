/*
 * Binds each UserEvaluate into item_user_evaluate, putting the image into header, the name into
 * name, the tag into vip and the review text into the content view.
 */
package com.seldeno.aggocr.ui.vip

import com.seldeno.aggocr.R
import com.seldeno.lib_base.ext.ViewExt
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserEvaluateAdapter : BaseQuickAdapter<UserEvaluate, BaseViewHolder>(R.layout.item_user_evaluate, null) {
    override fun convert(holder: BaseViewHolder, item: UserEvaluate) {
        ViewExt.setImage(holder.getView(R.id.header),item.imageResId)
        holder.setText(R.id.name,item.name)
        holder.setText(R.id.vip, item.tag)
        // The view id is taken from the Material library's R class, so the layout's text view must
        // carry that id.
        holder.setText(com.google.android.material.R.id.content,item.content)
    }
}
