/*
 * Receives the result of one ImageCapture write to a file. On success it records the file's
 * absolute path with the activity, which updates the list, thumbnail and tabs, then loads the same
 * picture into an overlay view and shrinks it over 500 ms, handing the path to
 * LastPicAnimationListener. On failure it logs the error and shows a toast. The target file sits
 * in a mutable Ref.ObjectRef that is read only when a callback runs, and the secondary constructor
 * wraps a file that is already known.
 */
package com.seldeno.aggocr.ui.camera

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.Toast
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData
import com.seldeno.lib_base.R
import com.bumptech.glide.Glide
import kotlin.jvm.internal.Ref
import log.Logger
import java.io.File

/**
 * 拍摄之后统一的回调，核心的处理
 */
class TakePictureImageSavedCallback(
    @SuppressLint("StaticFieldLeak") private val activity: CameraActivity,
    private val saveFile: Ref.ObjectRef<File>,
) : ImageCapture.OnImageSavedCallback {
    /** For a capture whose target file is known up front. */
    constructor(activity: CameraActivity, saveFile: File) :
            this(activity, Ref.ObjectRef<File>().apply { element = saveFile })

    @SuppressLint("CheckResult")
    override fun onImageSaved(params: ImageCapture.OutputFileResults) {
        Logger.log("onImageSaved -- ")
        val uri = params.savedUri ?: Uri.fromFile(saveFile.element)
        // 添加文件路径到界面
        val itemData = GalleryItemData(saveFile.element!!.absolutePath, false)
        activity.addCapturedPic(itemData)
        val imagePath = saveFile.element!!.absolutePath
        // 图片添加披露
        activity.mBinding.ivAnim.visibility = View.VISIBLE
        Glide.with(activity)
            .load(imagePath)
            .placeholder(R.drawable.ic_default_img)
            .into(activity.mBinding.ivAnim)
        //缩放动画
        val scaleAni = ScaleAnimation(1f, 0f, 1f, 0f,
            Animation.RELATIVE_TO_SELF, 0.8f,
            Animation.RELATIVE_TO_SELF, 1.2f)
        scaleAni.duration = 500
        // fillAfter keeps the view at its shrunken end state after the 500 ms run instead of
        // snapping back.
        scaleAni.fillAfter = true
        // 带动画的图片加载
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(scaleAni)
        activity.mBinding.ivAnim.startAnimation(animationSet)
        animationSet.setAnimationListener(LastPicAnimationListener(activity, imagePath))
    }

    /**
     * Nothing is passed to the activity here, so the captured list, badge and tabs stay unchanged.
     */
    override fun onError(exception: ImageCaptureException) {
        exception.printStackTrace()
        Logger.log("onError -- " + exception.message)
        Toast.makeText(activity.applicationContext, "拍摄失败", Toast.LENGTH_LONG).show()
    }
}
