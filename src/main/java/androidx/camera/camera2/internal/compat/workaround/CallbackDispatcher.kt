/*
 * Lets one class serve as list-item click listener, crop point listener and PermissionX callback,
 * with kind and owner choosing the target. When kind is 8, a tapped filter is applied to the pager
 * page currently shown in PicsEditActivity. Any other kind toggles a gallery item's check and
 * mirrors it into the view model's selected list. Crop point changes are stored on the owner. A
 * granted storage permission opens MediaSelectorActivity, a denial shows a dialog, and both send
 * analytics events.
 */
package androidx.camera.camera2.internal.compat.workaround

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.View
import com.seldeno.aggocr.ui.edit.PicEditData
import com.seldeno.aggocr.ui.edit.PicsEditActivity
import com.seldeno.aggocr.ui.main.HomeFragment
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData
import com.seldeno.aggocr.ui.mediaselector.MediaSelectorActivity
import com.seldeno.lib_base.ext.logD
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.umeng.analytics.MobclickAgent
import com.permissionx.guolindev.callback.RequestCallback
import global.GlobalContext
import log.Logger
import me.pqpo.smartcropperlib.view.CropImageView

/**
 * Shared implementation of several callback interfaces: [kind] selects the behaviour,
 * [owner] is the object the callback works on.
 */
class CallbackDispatcher(@JvmField val kind: Int, @JvmField val owner: Any?) : OnItemClickListener,
    CropImageView.OnPointChangeListener, RequestCallback {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            8 -> {
                (owner as PicsEditActivity).let { activity ->
                    val filterAdapter = activity.filterAdapter
                    // The filter id is read from the activity's own filterAdapter, not from the
                    // adapter argument the listener receives.
                    val filterId = filterAdapter.getItem(position).filterId
                    activity.binding.let {
                        (it.viewpager.currentItem).run {
                            // currentItem is the pager index, so the filter goes to the page the
                            // user is looking at.
                            activity.viewModel.setFilter(
                                this,
                                filterId,
                                false,
                            )
                            Logger.log("setFilter","filterAdapter notifyItemChanged")
                            // After the view model update, the filter adapter is told which filter
                            // id was just applied.
                            filterAdapter.notifyFilterChanged(filterId)
                        }
                    }
                }
            }
            else -> {
                (owner as MediaSelectorActivity).let {
                    // The cast expects every item in this adapter to be a GalleryItemData; any
                    // other type throws ClassCastException.
                    val item = adapter.data[position] as GalleryItemData
                    item.checked = !item.checked
                    adapter.notifyItemChanged(position)
                    val viewModel = it.viewModel
                    val livedata = viewModel.selectedItems
                    // A null LiveData value starts a new list, so the first checked item creates
                    // the selection.
                    val list = livedata.value ?: ArrayList()
                    if(item.checked){
                        list.add(item)
                    }else{
                        // remove drops the first matching entry; if nothing matches, the list
                        // stays as it was.
                        list.remove(item)
                    }
                    // Assigning the list back, even the same instance, makes LiveData notify its
                    // observers of the change.
                    livedata.value = list
                }
            }
        }
    }

    /**
     * Each change replaces the whole array, so cropPoints always holds the most recent points.
     */
    override fun onPointChange(pointsf: Array<Point>) {
        (owner as PicEditData).cropPoints = pointsf
    }

    fun onStoragePermissionResult(
        allGranted: Boolean,
        grantedList: ArrayList<Any>,
        deniedList: ArrayList<Any>
    ) {
        (owner as HomeFragment).run {
            if (allGranted) {
                reportEvent("aiqnsmw_sysauth_sdcard_gn_yes_click")
                val activity = requireActivity()
                val intent = Intent(activity, MediaSelectorActivity::class.java)
                intent.putExtra(
                    "key_action",
                    2
                )
                activity.startActivity(intent)
            } else {
                reportEvent("aiqnsmw_sysauth_sdcard_gn_no_click")
                // The dialog is shown only if storagePermissionDialog currently holds a value.
                storagePermissionDialog.value?.show()
                reportEvent("aiqnsmw_sqauth_sdcard_gn_show")
            }
        }
    }

    /** PermissionX's result, handed on to [onStoragePermissionResult]. */
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) =
        onStoragePermissionResult(allGranted, ArrayList(grantedList), ArrayList(deniedList))

    // Events are only sent once the application context has been set.
    private fun reportEvent(eventId: String) {
        // If mContext has not been set, reading it throws UninitializedPropertyAccessException,
        // and the catch returns without logging or sending.
        val context = try {
            GlobalContext.mContext
        } catch (e: UninitializedPropertyAccessException) {
            return
        }
        logD(eventId, "EVENT_ID")
        MobclickAgent.onEvent(context, eventId)
    }

}
