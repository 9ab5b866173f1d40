/*
 * Takes the pictures chosen in another activity, adds each one to the camera activity's captured
 * list, then triggers the edit button as if tapped.
 */
package com.seldeno.aggocr.ui.camera

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData

class CameraResultListener(private val activity: CameraActivity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.also { data ->
                data.getParcelableArrayListExtra<GalleryItemData>("key_result")?.also {
                    for (pic in it) {
                        activity.addCapturedPic(pic)
                    }
                }

                // The click fires for any OK result that carries an Intent, even when the
                // key_result list is missing.
                activity.mBinding.editActionBtn.performClick()
            }
        }
    }
}
