/*
 * Builds a bottom-bar button from the same item layout the navigation bar uses, showing the delete
 * icon and the fixed title 删除.
 */
package com.seldeno.aggocr.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.seldeno.aggocr.R
import com.seldeno.lib_base.BaseApp

/**
 * description: 底部删除按钮
 */
class MainBottomDelete(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {


    init {
        // Inflates with the application context, not the constructor's context, so the host
        // activity's theme does not apply. With attachToRoot true the layout goes under this view
        // and this view is returned, so the lookups below search this view.
        val view = LayoutInflater.from(BaseApp.appContext)
            .inflate(R.layout.layout_main_bottom_item, this, true)
        val icon = view.findViewById<ImageView>(R.id.iv_icon)
        icon.setImageResource(R.drawable.ic_main_bottom_tab_delete)
        val title = view.findViewById<TextView>(R.id.tv_title)
        title.text = "删除"
    }
}
