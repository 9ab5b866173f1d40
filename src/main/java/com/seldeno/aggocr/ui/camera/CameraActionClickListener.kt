/*
 * Routes clicks from several screens through one listener, with kind choosing the branch and
 * arg1/arg2 cast to the types that branch expects, so a mismatched pair only fails with
 * ClassCastException at click time. Taking a picture is debounced by the time stored in
 * ViewExt.lastClickTime, writes a timestamped JPEG into the picture cache directory and hands the
 * file to a save callback. The other branches move the pager one page forward, toggle filters for
 * all pictures, or forward a click to a listener and dismiss a Snackbar.
 */
package com.seldeno.aggocr.ui.camera

import android.view.View
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.databinding.ActivityDocManagerTextBinding
import com.seldeno.aggocr.databinding.LayoutPicsFilterBottomBinding
import com.seldeno.aggocr.ui.docmanager.manager.text.DocManagerTextActivity
import com.seldeno.aggocr.ui.edit.PicsEditActivity
import com.google.android.material.snackbar.Snackbar
import app.analytics.EventReporter
import com.seldeno.lib_base.ext.ViewExt
import log.Logger
import java.io.File

class CameraActionClickListener(private val arg1: Any,
                                private val arg2: Any,
                                private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(kind) {
            ACTION_TAKE_PICTURE -> {
                val activity = arg1 as CameraActivity
                val imageCapture = arg2 as ImageCapture

                // 距上次点击不足 500 毫秒视为快速点击
                var isFastClick = true
                // The time is updated only when a click is accepted. For taps at 1000 ms and 1300
                // ms, the second comes 300 ms later and only logs. A tap at 1600 ms passes and
                // moves lastClickTime to 1600.
                if (System.currentTimeMillis() - ViewExt.lastClickTime >= 500L) {
                    ViewExt.lastClickTime = System.currentTimeMillis()
                    isFastClick = false
                }

                if (isFastClick)
                    Logger.log("fast click")
                else {
                    EventReporter.logCameraEvent(2, activity.action)

                    val path = File(AppConst.PIC_CACHE_PATH)
                    // The cache directory and any missing parents are created before a file inside
                    // it is named.
                    if (!path.exists())
                        path.mkdirs()
                    // Joined without a separator, so PIC_CACHE_PATH must end with one; the 500 ms
                    // guard keeps the millisecond names distinct.
                    val photoFile = File("${AppConst.PIC_CACHE_PATH}doc_pic_${System.currentTimeMillis()}.jpeg")
                    val outputFileOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
                    // The save runs asynchronously, and its callback is delivered on the main
                    // thread through the activity's main executor. TakePictureImageSavedCallback
                    // gets the same File object the capture writes to.
                    imageCapture.takePicture(outputFileOptions,
                        ContextCompat.getMainExecutor(activity),
                        TakePictureImageSavedCallback(activity, photoFile))
                }
            }
            ACTION_NEXT_PIC -> {
                val binding = arg1 as ActivityDocManagerTextBinding
                val activity = arg2 as DocManagerTextActivity

                val picViewPager = binding.viewPager
                // The pager advances only when a later page exists. With 3 items, index 2 is the
                // last, so a click there does nothing. Otherwise the move is animated.
                if (picViewPager.currentItem < activity.picAdapter.itemCount - 1)
                    picViewPager.setCurrentItem(picViewPager.currentItem + 1, true)
            }
            ACTION_TURN_ALL_FILTER -> {
                val activity = arg1 as PicsEditActivity
                val filterBinding = arg2 as LayoutPicsFilterBottomBinding

                // The filter panel binding is passed through for the activity to act on.
                activity.onFilterAllToggle(filterBinding)
            }
            else -> {
                // 交给 Snackbar 处理点击
                (arg2 as View.OnClickListener).onClick(v)
                (arg1 as Snackbar).dismiss()
            }
        }
    }

    /**
     * Any kind other than these three takes the Snackbar branch, where arg1 must be the Snackbar
     * and arg2 the listener the click is forwarded to.
     */
    companion object {
        const val ACTION_TAKE_PICTURE = 0               // 拍照动作
        const val ACTION_NEXT_PIC = 1
        const val ACTION_TURN_ALL_FILTER = 2
    }
}
