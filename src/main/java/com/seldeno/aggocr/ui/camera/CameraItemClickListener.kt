/*
 * Turns list item clicks into page changes on viewPager2, using the clicked position as the page
 * index.
 */
package com.seldeno.aggocr.ui.camera

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class CameraItemClickListener(private val activity: CameraActivity,
                              private val kind: Int)
    : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when(kind) {
            ITEM_TAB -> {
                // Tab clicks skip the call when that page is already current. Any other kind
                // always calls setCurrentItem, animated.
                if (activity.mBinding.viewPager2.currentItem != position)
                    activity.mBinding.viewPager2.setCurrentItem(position, true)
            }
            else -> {
                activity.mBinding.viewPager2.setCurrentItem(position, true)
            }
        }
    }

    companion object {
        const val ITEM_TAB = 0
    }
}
