/*
 * Moves the camera screen's mode pager one page forward with animation, using the activity's tab
 * adapter for the upper bound.
 */
package com.seldeno.aggocr.ui.camera

import android.view.View
import com.seldeno.aggocr.databinding.ActivityCameraBinding

/**
 * 切换到下一个拍摄模式；已在最后一个时不动
 */
class ScrollNextClickListener(private val activity: CameraActivity,
                              private val binding: ActivityCameraBinding) : View.OnClickListener {

    override fun onClick(v: View?) {
        val pager = binding.viewPager2
        // With 3 modes and currentItem at 2, the check 3 < 3 fails and nothing moves.
        if (pager.currentItem + 1 < activity.tabAdapter.itemCount) {
            pager.setCurrentItem(pager.currentItem + 1, true)
        }
    }
}
