/*
 * Builds a three-tab bottom bar. Each BottomItem inflates its own view, tags it with its index and
 * styles its icon and title color from its isSelected flag. The bar listens for clicks on every
 * tab view. A click on a tab that is not already selected sets isSelected across all items,
 * restyles them, stores selectedIndex and passes the index to listener. Tab 0 starts selected,
 * which matches the initial selectedIndex of 0.
 */
package com.seldeno.aggocr.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.seldeno.aggocr.R
import com.seldeno.lib_base.BaseApp

/**
 * description: 首页底部导航条
 */
class MainBottomNavigation(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), View.OnClickListener {

    // 当前选中项的索引
    var selectedIndex = 0

    // 存储所有底部导航项的列表
    var items = arrayListOf<BottomItem>()

    init {
        val res = BaseApp.appContext.resources
        val main = res.getString(R.string.main_bottom_tab_0)
        val action = res.getString(R.string.main_bottom_tab_1)
        val my = res.getString(R.string.main_bottom_tab_2)
        // The last argument is the starting selection; only this item starts true, which keeps it
        // in line with selectedIndex = 0.
        val bottomMain = BottomItem(
            0,
            main,
            R.drawable.ic_main_bottom_tab_main_select,
            R.drawable.ic_main_bottom_tab_main,
            true
        )
        val bottomAction = BottomItem(
            1,
            action,
            R.drawable.ic_main_bottom_tab_action_select,
            R.drawable.ic_main_bottom_tab_action,
            false
        )
        val bottomMy = BottomItem(
            2,
            my,
            R.drawable.ic_main_bottom_tab_my_select,
            R.drawable.ic_main_bottom_tab_my,
            false
        )
        // Each tab view already carries its index as its tag, set in BottomItem's init; onClick
        // reads the tag back to find which tab was hit.
        val viewMain = bottomMain.view
        viewMain.setOnClickListener(this)

        val viewAction = bottomAction.view
        viewAction.setOnClickListener(this)

        val viewMy = bottomMy.view
        viewMy.setOnClickListener(this)

        // Each view has width 0 and weight 1, so the three tabs split the bar width equally.
        this.addView(viewMain)
        this.addView(viewAction)
        this.addView(viewMy)

        // Clearing first means items holds these three entries in the same order as the added
        // views.
        items.clear()
        items.add(bottomMain)
        items.add(bottomAction)
        items.add(bottomMy)

        setBackgroundResource(R.color.main_color_bg)
    }

    /**
     * 选中索引为 1 的底部项并通知监听
     */
    fun updateSelection() {

        // Unlike onClick, this does not return early when tab 1 is already selected, so every call
        // restyles the tabs and calls the listener with 1 again.
        items.forEach { item ->
            item.isSelected = item.index == 1
            item.updateAppearance()
        }

        selectedIndex = 1
        listener(selectedIndex)
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        // This cast relies on the Int tag set in BottomItem's init; only tab views get this
        // listener.
        val index = v.tag as Int
        // Tapping the current tab again returns here, before any restyling and before the
        // listener, so it causes no repeat callback.
        if (index == selectedIndex) {
            return
        }
        items.forEach { item ->
            item.isSelected = item.index == index
            item.updateAppearance()
        }
        selectedIndex = index
        listener.invoke(selectedIndex)
    }

    // 定义底部项数据类
    data class BottomItem(
        val index: Int,
        val title: String,
        val selectedIcon: Int,
        val icon: Int,
        var isSelected: Boolean
    ) {
        /**
         * These are body properties of a data class, so equals, hashCode and copy use only the
         * constructor values, not the view.
         */
        val view: View
        private val titleView: TextView
        private val iconView: ImageView

        /**
         * Reads isSelected each time it is called. Callers set the flag first and then call this;
         * changing the flag alone does not touch the view.
         */
        fun updateAppearance() {
            if (isSelected) {
                titleView.setTextColor(
                    ContextCompat.getColor(
                        BaseApp.appContext,
                        R.color.main_color_main
                    )
                )
                iconView.setImageResource(selectedIcon)
            } else {
                titleView.setTextColor(
                    ContextCompat.getColor(
                        BaseApp.appContext,
                        R.color.main_color_text_98
                    )
                )
                iconView.setImageResource(icon)
            }
        }

        init {
            val context = BaseApp.appContext
            // Inflating with a null root drops the layout's own root params; the params below
            // replace them.
            view =
                LayoutInflater.from(context).inflate(R.layout.layout_main_bottom_item, null)
            titleView = view.findViewById(R.id.tv_title)
            iconView = view.findViewById(R.id.iv_icon)
            titleView.text = title
            // 底部导航项高度 60dp
            val height =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 60f,
                    context.resources.displayMetrics
                ).toInt()
            // The 60dp height is converted by screen density and truncated: at a density of 2.75
            // it becomes 165 px.
            view.layoutParams = LinearLayout.LayoutParams(0, height).apply {
                weight = 1f
            }
            view.tag = index
            // Applies the starting isSelected so the first frame already shows the right icon and
            // color.
            updateAppearance()
        }
    }

    // 定义单击监听
    var listener: (Int) -> Unit = {}
    /**
     * Replaces any earlier listener; only one receiver is kept.
     */
    fun setOnBottomItemClickListener(listener: (Int) -> Unit) {
        this.listener = listener
    }
}
