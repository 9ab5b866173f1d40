package androidx.camera.camera2.internal.compat.workaround

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.internal.YuvToJpegProcessor
import androidx.camera.extensions.ExtensionsManager
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.seldeno.aggocr.databinding.ActivityPicsEditBinding
import com.seldeno.aggocr.ui.edit.PicEditData
import com.seldeno.aggocr.ui.edit.PicEditFilter
import com.seldeno.aggocr.ui.edit.PicsEditActivity
import com.seldeno.aggocr.ui.main.HomeFragment
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData
import com.seldeno.aggocr.ui.mediaselector.MediaSelectorActivity
import com.seldeno.aggocr.ui.mediaselector.MediaSelectorViewModel
import com.seldeno.lib_base.ext.logD
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.umeng.analytics.MobclickAgent
import global.GlobalContext
import log.Logger
import me.pqpo.smartcropperlib.view.CropImageView

/**
 * Shared implementation of several callback interfaces: [kind] selects the behaviour,
 * [owner] is the object the callback works on.
 */
class CallbackDispatcher(@JvmField val kind: Int, @JvmField val owner: Any?) : CallbackToFutureAdapter.Resolver<Any?>,
    InputConnectionCompat.OnCommitContentListener ,t2.e_2, CropImageView.OnPointChangeListener,
    o4.a, AccessibilityViewCommand {
    /**
     * Kinds 0 to 5 each pick a target; every other kind goes to the last branch. The owner must
     * have the type cast for its kind, or a ClassCastException is thrown.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            0 -> {
                WaitForRepeatingRequestStart.a(owner as WaitForRepeatingRequestStart, completer)
            }
            1 -> {
                CameraRepository.a(owner as CameraRepository, completer)
            }
            2 -> {
                DeferrableSurface.b(owner as DeferrableSurface, completer)
            }
            3 -> {
                LiveDataObservable.d(owner as LiveDataObservable, completer)
            }
            4 -> {
                Futures.a(owner as d3.a, completer)
            }
            5 -> {
                YuvToJpegProcessor.a(owner as YuvToJpegProcessor, completer)
            }
            else -> {
                ExtensionsManager.b(owner as ExtensionsManager, completer)
            }
        }
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        // Only the owner is used here, so it must be a View whatever the kind.
        return InputConnectionCompat.a(
            owner as View,
            inputContentInfo,
            flags,
            opts
        )
    }

    /**
     * Kind 8 handles a tap on the filter list. Every other kind treats the owner as the media
     * selector and the adapter data as gallery items.
     */
    override fun b(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (kind) {
            8 -> {
                (owner as PicsEditActivity).let { activity ->
                    val filterAdapter = activity.filterAdapter
                    // The position is read through the filter adapter, not the adapter passed in,
                    // so both must list the same items.
                    val filterId = (filterAdapter.getItem(i) as PicEditFilter).filterId;
                    (activity.binding as ActivityPicsEditBinding).let {
                        (it.viewPager.currentItem).run {
                            // The filter is applied to the page the view pager shows now, not to
                            // any page chosen by position.
                            activity.viewModel.setFilter(
                                this,
                                filterId,
                                false,
                            )
                            Logger.log("setFilter","filterAdapter notifyItemChanged")
                            filterAdapter.notifyFilterChanged(filterId)
                        }
                    }
                }
            }
            else -> {
                (owner as MediaSelectorActivity).let {
                    // The checked flag is flipped before the list changes, so the flag decides
                    // whether the item is added or removed.
                    val item = adapter.data[i] as GalleryItemData
                    item.checked = !item.checked
                    adapter.notifyItemChanged(i)
                    val viewModel = (it.viewModel as MediaSelectorViewModel)
                    val livedata = viewModel.selectedItems
                    // When no list has been set yet, a new one is started.
                    val list = livedata.value ?: ArrayList()
                    if(item.checked){
                        list.add(item)
                    }else{
                        list.remove(item)
                    }
                    // Setting the value again notifies observers even when the same list object
                    // was changed in place.
                    livedata.value = list
                }
            }
        }
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments? ): Boolean {
        return BottomSheetDragHandleView.a(owner as BottomSheetDragHandleView, view, arguments)
    }

    override fun onPointChange(pointsf: Array<Point>) {
        (owner as PicEditData).cropPoints = pointsf
    }

    /**
     * A storage event is reported on each outcome. Key action 2 is passed to the media selector
     * unchanged.
     */
    override fun a(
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
                // If the dialog holder has no value, nothing is shown, but the show event is still
                // reported.
                storagePermissionDialog.value?.show()
                reportEvent("aiqnsmw_sqauth_sdcard_gn_show")
            }
        }
    }

    // Events are only sent once the application context has been set.
    private fun reportEvent(eventId: String) {
        val context = try {
            GlobalContext.mContext
        } catch (e: UninitializedPropertyAccessException) {
            // An unset context drops the event without the debug log as well.
            return
        }
        logD(eventId, "EVENT_ID")
        MobclickAgent.onEvent(context, eventId)
    }

}
