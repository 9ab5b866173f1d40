/*
 * Handles package-card taps and page scrolling for VipPackageActivity. A tap moves the selection
 * and refreshes the bottom bar. Scrolling shows or hides the bottom bar.
 */
package com.seldeno.aggocr.ui.vip

import android.view.View
import androidx.core.widget.NestedScrollView
import com.seldeno.lib_base.ext.ViewExt
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class VipScrollListener(val activity: VipPackageActivity) : OnItemClickListener, NestedScrollView.OnScrollChangeListener {

    /**
     * A full rebind is used because both the old and the new card change colours. The bottom bar
     * is refreshed even when the already-selected card is tapped.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val adapter = activity.adapter
        if (position != adapter.selectedPosition) {
            adapter.selectedPosition = position // 更新选中项
            adapter.notifyDataSetChanged() // 通知数据改变
        }
        activity.refreshBottomBar()
    }

    /**
     * The bar shows only past the threshold and while allowed. For example, with a threshold of
     * 400, scrollY 401 shows it only if isBotBarVisible is true.
     */
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        //底部栏
        val botBarLay = activity.mBinding.botBarLay
        //滚动超过阈值且允许显示时显示
        ViewExt.setVisible(
            botBarLay,
            scrollY > activity.scrollThreshold.value && activity.isBotBarVisible
        )
    }
}
