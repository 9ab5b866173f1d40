/*
 * Shows each editor page either as a crop view with movable corners or as the filtered picture,
 * depending on viewMode. When a row is bound, the requests stored on its PicEditData are applied:
 * full-picture framing and a single 90 degree turn. Each request is then cleared, so a later
 * rebind does not repeat it. switchCropMode stores a request and rebinds only that row. cancelEdit
 * copies each page's dataTemp snapshot back and rebinds every row.
 */
package com.seldeno.aggocr.ui.edit

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import com.seldeno.aggocr.R
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.utils.BitmapUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import log.Logger
import me.pqpo.smartcropperlib.view.CropImageView
import androidx.camera.camera2.internal.compat.workaround.CallbackDispatcher

class PicsEditCropedAdapter :
    BaseQuickAdapter<PicEditData, BaseViewHolder>(R.layout.pic_edit_page_croped) {
    /**
     * 为 2 时显示裁剪视图，否则显示滤镜后的图片
     */
    var viewMode = 0
    private val itemWidth =
        BaseApp.appContext.resources.displayMetrics.widthPixels
    private val itemParallax =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f,
            BaseApp.appContext.resources.displayMetrics).toInt()
    val TAG = PicsEditCropedAdapter::class.java.name

    override fun convert(holder: BaseViewHolder, item: PicEditData) {
        Logger.debug(TAG, "item id = ${item.id} rotate = ${item.rotate}  filterId = ${item.filterId}")
        val cropImageView: CropImageView = holder.getView(R.id.iv_pic_croped)
        val imageFilter: ImageView = holder.getView(R.id.iv_pic_filtered)

        cropImageView.setImageBitmap(item.sourceBitmap)
        Logger.debug(TAG, "item.pointList = ${item.pointList}")
        // With no corners the whole picture is framed. Otherwise the stored corners are set; an
        // exception from setCropPoints is printed and binding goes on.
        if (item.pointList.isEmpty()) {
            cropImageView.setFullImgCrop()
        } else {
            try {
                cropImageView.setCropPoints(item.pointList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // This runs after the corners above, so a pending full-picture request wins. Reading
        // cropPoints back keeps those corners on the item, and clearing the flag lets later binds
        // use them.
        if (item.fullImgCropPending) {
            cropImageView.setFullImgCrop()
            item.pointList = cropImageView.cropPoints
            item.fullImgCropPending = false
        }
        cropImageView.setOnPointChangeListener(CallbackDispatcher(9, item))
        imageFilter.setImageBitmap(item.filteredBitmap)
        // Only mode 2 shows the crop view; any other value shows the filtered picture.
        if (viewMode == 2) {
            cropImageView.visibility = View.VISIBLE
            imageFilter.visibility = View.GONE
        } else {
            cropImageView.visibility = View.GONE
            imageFilter.visibility = View.VISIBLE
        }
        val rotation = item.rotation
        // Only exactly 90 or -90 acts. A value such as 180 leaves both the view and the field as
        // they are. After a turn the field is reset to 0, so the next bind does not turn again.
        if (rotation == 90 || rotation == -90) {
            if (rotation < 0) {
                cropImageView.rotateLeft(PicEditRotateListener(item))
            } else {
                cropImageView.rotateRight(PicEditCropListener(item))
            }
            item.rotation = 0
        }
    }

    fun switchCropMode(position: Int, isCustomize: Boolean) {
        if (isCustomize){
            // Needs a non-null sourceBitmap, since the !! throws otherwise. The corners come from
            // BitmapUtil.findCorners and are shown on the rebind below.
            data[position].pointList = BitmapUtil.findCorners(data[position].sourceBitmap!!)
            for (point in data[position].pointList){
                Logger.log("switchCropMode = $point")
            }
        }else{
            // Only a flag is set here; the whole-picture corners are computed in convert, once the
            // view has the picture.
            data[position].fullImgCropPending = true
        }
        // Rebinding the row runs convert for it, which applies the new corners or the pending
        // flag.
        notifyItemChanged(position)
    }

    /** The page list under the name the editor's other classes use; the same list as [data]. */
    @JvmField
    val items: MutableList<PicEditData> = data

    /** The view mode under the name the screen sets. */
    var filterType: Int by this::viewMode

    fun setData(list: List<PicEditData>) = setList(list)

    /** Same as [switchCropMode]: true finds the corners, false frames the whole picture. */
    fun setPicSelected(position: Int, isCustomize: Boolean) = switchCropMode(position, isCustomize)

    /** Puts back the filter, turn, corners and pictures each page had when the mode was entered. */
    fun cancelEdit() {
        // Pages with no dataTemp snapshot keep their current state.
        data.forEach { editData ->
            editData.dataTemp?.let {
                editData.filterId = it.filterId
                editData.rotate = it.rotate
                // The stored page's rotation is set too, so it matches the restored turn.
                editData.docPics.setRotate(it.rotate)
                editData.pointList = it.pointList
                editData.sourceBitmap = it.sourceBitmap
                editData.cropedBitmap = it.cropedBitmap
                editData.filteredBitmap = it.filteredBitmap
            }
        }
        notifyDataSetChanged()
    }
}
