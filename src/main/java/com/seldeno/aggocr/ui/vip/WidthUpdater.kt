/*
 * Splits the package list's inner width into three equal card widths and rebinds the adapter only
 * when the width changes.
 */
package com.seldeno.aggocr.ui.vip

import com.seldeno.aggocr.R

//按列表宽度计算每项宽度
class WidthUpdater(val activity: VipPackageActivity) : Runnable {
    override fun run() {
        val adapter = activity.adapter
        val containerWidth =
            activity.mBinding.vipPackageList.measuredWidth - activity.mBinding.vipPackageList.paddingLeft - activity.mBinding.vipPackageList.paddingRight
        // Subtracts two x2 margins per card for three cards. For example, 960 px of content with
        // x2 = 4 gives (960 − 24) / 3 = 312.
        val itemWidth = (containerWidth - activity.resources.getDimensionPixelSize(R.dimen.x2) * 2 * 3)/ 3
        if (itemWidth != adapter.itemWidth) {
            adapter.itemWidth = itemWidth
            adapter.notifyDataSetChanged()
        }
    }
}
