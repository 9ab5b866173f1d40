/*
 * Moves the camera screen's mode pager one page back with the scroll animated; the guard compares
 * only against 0, so no page count is needed here.
 */
package com.seldeno.aggocr.ui.camera

import android.view.View
import com.seldeno.aggocr.databinding.ActivityCameraBinding

/**
 * 切换到上一个拍摄模式；已在第一个时不动
 */
class ScrollLastClickListener(activity: CameraActivity,
                              private val binding: ActivityCameraBinding) : View.OnClickListener {

    override fun onClick(v: View?) {
        val pager = binding.viewPager2
        if (pager.currentItem > 0) {
            pager.setCurrentItem(pager.currentItem - 1, true)
        }
    }
}
