/*
 * When the animation ends, the animated overlay image is hidden and the picture at url is loaded
 * into the last-picture thumbnail. The base library's default image shows while it loads.
 */
package com.seldeno.aggocr.ui.camera

import android.view.View
import android.view.animation.Animation
import com.seldeno.lib_base.R
import com.bumptech.glide.Glide

class LastPicAnimationListener(private val activity: CameraActivity,
                               private val url: String) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        activity.mBinding.ivAnim.visibility = View.GONE
        Glide.with(activity).load(url).placeholder(R.drawable.ic_default_img).into(activity.mBinding.ivLastPic)
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
