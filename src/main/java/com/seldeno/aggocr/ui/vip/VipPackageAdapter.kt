/*
 * Shows the membership packages as fixed-width cards with one selectable card. WidthUpdater
 * supplies itemWidth, and VipScrollListener changes selectedPosition. A null item is a placeholder
 * that shows only the scroll view. The selected card gets enabled split lines and highlight
 * colours.
 */
package com.seldeno.aggocr.ui.vip

import android.graphics.Color
import android.graphics.Paint
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.seldeno.aggocr.R
import com.seldeno.lib_base.ext.ViewExt
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import format.formatPrice

class VipPackageAdapter : BaseQuickAdapter<VipPackage?, BaseViewHolder>(R.layout.item_vip_package_list, null) {
    /**
     * -1 means no card is selected, so every card is drawn unhighlighted.
     */
    var selectedPosition = -1 // 默认选中项
    /**
     * 0 means the width is not computed yet; convert skips binding until it is positive.
     */
    var itemWidth = 0

    /** [itemWidth] under the name the VIP screen sets; a new width rebinds the cards. */
    var itemHeight: Int
        get() = itemWidth
        set(value) {
            // Skipping equal values avoids a needless full rebind.
            if (value != itemWidth) {
                itemWidth = value
                notifyDataSetChanged()
            }
        }
    /**
     * Colours are resolved once, on first use during binding, and then reused.
     */
    val vipColor by lazy {
        ContextCompat.getColor(context, R.color.color_vip)
    }
    val text3Color by lazy {
        ContextCompat.getColor(context, R.color.text_3)
    }
    val  text9Color by lazy {
        ContextCompat.getColor(context, R.color.text_9)
    }
    override fun convert(holder: BaseViewHolder, item: VipPackage?) {
        // Rows are left unbound and only redrawn until a width arrives, which then triggers a full
        // rebind.
        if (itemWidth<=0){
            holder.itemView.invalidate()//强制重绘
            return
        }
        ViewExt.visible(holder.itemView)
        // Layout params are only touched when the measured width differs. Reassigning equal params
        // would still request a new layout.
        if (holder.itemView.measuredWidth != itemWidth) {
            //按计算出的宽度设置条目宽度
            val itemView = holder.itemView
            val layoutParams = itemView.layoutParams
                ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (layoutParams.width != itemWidth) {
                layoutParams.width = itemWidth
                itemView.layoutParams = layoutParams
            }
        }
        // A non-null item hides scrollView and shows the price views; a null item does the
        // reverse.
        val showcontent = item!=null
        holder.setGone(R.id.scrollView,showcontent)
        holder.setGone(R.id.tag1,!showcontent)
        holder.setGone(R.id.packageName,!showcontent)
        holder.setGone(R.id.packagePrice,!showcontent)
        holder.setGone(R.id.tag2,!showcontent)
        holder.setGone(R.id.originalPrice,!showcontent)
        holder.setGone(R.id.dayPrice,!showcontent)
        //选中项启用分割线
        val isSelected = selectedPosition==holder.adapterPosition&&showcontent
        holder.setEnabled(R.id.splitLineTop,isSelected)
        holder.setEnabled(R.id.splitLineLast,isSelected)
        if (item != null){
            // This overrides the tag1 visibility set above: the tag appears only for mostSelect
            // packages.
            holder.setGone(R.id.tag1,!item.mostSelect)
            holder.setText(R.id.packageName,item.name)
            //填充价格
            holder.setText(R.id.packagePrice,item.currentPrice.formatPrice())
            //原价
            holder.setText(R.id.originalPrice,
                String.format(context.getString(R.string.vip_original_price), item.originalPrice.formatPrice()))
            //单日价格
            holder.setText(R.id.dayPrice,String.format(
                context.getString(R.string.vip_day_price),
                item.dayPrice.formatPrice()))

            //设置字体颜色
            holder.setTextColor(R.id.packageName,if (isSelected) vipColor else text3Color)
            holder.setTextColor(R.id.originalPrice,if (isSelected) vipColor else text9Color)
            // The day price turns white when selected.
            holder.setTextColor(R.id.dayPrice,if (isSelected) Color.WHITE else text9Color)
            val originalPrice = holder.getView<TextView>(R.id.originalPrice)
            //添加删除线
            originalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        }

    }
}
