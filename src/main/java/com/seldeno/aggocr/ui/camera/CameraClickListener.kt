/*
 * Handles the camera screen's buttons, chosen by action: the torch toggle, close, finishing the
 * capture, and, for any other value, opening the media selector for a result. Finishing builds a
 * progress dialog stored on activity.progressDialog. It then converts the captured pictures into
 * document pictures inside a coroutine launched on the view model. Progress is reported through
 * viewModel.progress and the finished list is published in viewModel.docPics.
 */
package com.seldeno.aggocr.ui.camera

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.seldeno.aggocr.R
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.aggocr.ui.mediaselector.MediaSelectorActivity
import com.seldeno.aggocr.widget.dialog.ProgressDialog
import com.seldeno.lib_base.ext.launchSafely
import app.analytics.EventReporter
import log.Logger

class CameraClickListener(private val activity: CameraActivity,
                          private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            ACTION_FLASH_LIGHT -> {
                // isTorchOn holds the torch state; it is flipped first so the torch, icon and
                // toast all use the new value.
                activity.isTorchOn = !activity.isTorchOn
                // When cameraControl is null the torch call is skipped, but the flag, icon and
                // toast still change.
                activity.cameraControl?.enableTorch(activity.isTorchOn)
                if (activity.isTorchOn)
                    activity.mBinding.topBar.ivFlash.setImageResource(R.drawable.ic_flash)
                else
                    activity.mBinding.topBar.ivFlash.setImageResource(R.drawable.ic_flash_turn_off)
                Toast.makeText(activity.applicationContext,
                    if (activity.isTorchOn) "开启闪光灯" else "关闭闪光灯", Toast.LENGTH_LONG).show()
            }
            ACTION_CLOSE -> {
                activity.onBackPressed()
            }
            ACTION_COMPLETED -> {
                val capturedPics = activity.capturedPics
                // With no captured pictures, neither the dialog nor the conversion starts, but the
                // event is still reported below.
                if (capturedPics.size > 0) {
                    // The dialog's maximum is the picture count, so its scale counts pictures; for
                    // example, 3 captured pictures give a maximum of 3.
                    val maxProgress = capturedPics.size
                    activity.progressDialog = ProgressDialog(activity).apply {
                        this.maxProgress = maxProgress
                        message = "加载中"
                        show()
                    }

                    val position = activity.mBinding.viewPager2.currentItem
                    val data = activity.tabAdapter.items[position]
                    // Tabs are compared with data-class equality on id and name. The scanning tab
                    // gives type 0, the recognition tab gives 1, and any other tab falls back to
                    // 0.
                    val imageType = when(data) {
                        CameraTabData.SCANNING -> 0
                        CameraTabData.RECOGNITION -> 1
                        else -> 0
                    }

                    val viewModel = activity.viewModel
                    val docId = activity.docId
                    // The progress is reset with value before the work starts. Inside the
                    // conversion callback, postValue is used because it works from any thread.
                    viewModel.progress.value = 0
                    viewModel.launchSafely{
                        val docPics = DocManagerRepository.providerDocDatas(capturedPics, imageType) {
                            Logger.log("providerDocDatas --- progress = $it")
                            viewModel.progress.postValue(it)
                        }

                        // 追加文档
                        if (docId != 0)
                            // A non-zero docId makes the new pictures part of that existing
                            // document. With 0, they keep whatever docId providerDocDatas gave
                            // them.
                            for (pic in docPics)
                                 pic.docId = docId

                        // The list is published only after every docId is assigned, so observers
                        // receive the finished list.
                        viewModel.docPics.value = docPics
                    }
                }

                // This event is logged whether or not any pictures were captured.
                EventReporter.logCameraEvent(4, activity.action)
            }
            else -> {
                EventReporter.logCameraEvent(3, activity.action)

                // The selector is started for a result through the activity's resultLauncher, with
                // key_action set to 1.
                activity.resultLauncher.launch(
                    Intent(activity, MediaSelectorActivity::class.java).apply {
                    putExtra("key_action", 1)
                })
            }
        }
    }

    companion object {
        const val ACTION_FLASH_LIGHT = 0
        const val ACTION_CLOSE = 1
        const val ACTION_COMPLETED = 2
    }
}
