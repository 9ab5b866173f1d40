/*
 * Reacts to LiveData events for the camera screen according to kind. Both document-completed kinds
 * close the activity. Every other kind treats the value as a picture's extra string, removes the
 * matching picture from the captured list, and refreshes the buttons and the count badge.
 */
package com.seldeno.aggocr.ui.camera

import android.view.View
import androidx.lifecycle.Observer
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData
import log.Logger

class CameraEventObserver(private val activity: CameraActivity,
                           private val kind: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when(kind) {
            EVENT_DOC_COMPLETED -> {
                // The cast only checks the payload type, throwing ClassCastException on a
                // mismatch; the value itself is not used.
                t as DocWithPics

                activity.finish()
            }
            EVENT_DOC_COMPLETED_NO_RECOG -> {
                t as Int

                activity.finish()
            }
            else -> {
                val extra = t as String

                Logger.log(activity.TAG, "EVENT_DELETE_PIC_TO_CAMARA = $extra")

                val capturedPics = activity.capturedPics
                var deletePic: GalleryItemData? = null

                // If several pictures share the same extra, only the last match is removed. With
                // no match the list is unchanged, but the badge below still refreshes.
                for (pic in capturedPics)
                    if (pic.extra == extra)
                        deletePic = pic

                deletePic?.also {
                    capturedPics.remove(it)
                }

                // 图片列表为空
                if (capturedPics.size == 0) {
                    // Once the list is empty, the complete button shows and the edit button hides;
                    // this branch never switches them back.
                    activity.mBinding.completeBtn.visibility = View.VISIBLE
                    activity.mBinding.editActionBtn.visibility = View.GONE
                }

                Logger.log(activity.TAG, "picsList.size = ${capturedPics.size}")

                activity.mBinding.badgeView.apply {
                    text = capturedPics.size.toString()
                    invalidate()
                }
            }
        }
    }

    companion object {
        const val EVENT_DOC_COMPLETED = 0
        const val EVENT_DOC_COMPLETED_NO_RECOG = 1
    }
}
