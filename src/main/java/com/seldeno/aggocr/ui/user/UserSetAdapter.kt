/*
 * Fills each item_user_set row with its SetConfig's icon and title. The type is not shown;
 * UserSetItemClickListener reads it.
 */
package com.seldeno.aggocr.ui.user

import com.seldeno.aggocr.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserSetAdapter: BaseQuickAdapter<SetConfig, BaseViewHolder>(R.layout.item_user_set) {
    override fun convert(holder: BaseViewHolder, item: SetConfig) {
        holder.setImageResource(R.id.icon, item.iconResId)
        holder.setText(R.id.title, item.titleStr)
    }
}
