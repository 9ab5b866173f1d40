/*
 * Holds the edit state of one page. Part of it is kept in the parcel: ids, paths, the stored
 * DocPics, crop corners, turn, filter and text. The rest lives only in memory: bitmaps, a snapshot
 * of earlier state and one-shot requests read by PicsEditCropedAdapter. Many properties are
 * delegated aliases of one backing field, so writing any alias changes all of them. writeToParcel
 * writes only the constructor values, in the same order the Parcel constructor reads them.
 * Bitmaps, the snapshot and the extra flags come back as defaults after unparcelling.
 */
package com.seldeno.aggocr.ui.edit

import android.graphics.Bitmap
import android.graphics.Point
import android.os.Parcel
import android.os.Parcelable
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import log.Logger

data class PicEditData(
    val id: Int,
    val originPicPath: String,
    val cropedPicPath: String,
    val cropedFilterPicPath: String,
    var cropedFilterPicPathTemp: String,
    val docPics: DocPics,
    var pointList: Array<Point>,
    var rotate: Int,
    var filterId: Int,
    var textContent: String?
) : Parcelable {
    /**
     * Set by PicsEditCropedAdapter.switchCropMode(false). On the next bind the adapter frames the
     * whole picture, copies those corners into pointList and clears the flag.
     */
    var fullImgCropPending: Boolean = false
    /**
     * A one-shot turn request: the adapter turns left for -90 or right for 90, then resets the
     * value to 0. It is separate from rotate, which is parcelled.
     */
    var rotation: Int = 0
    var sourceBitmap: Bitmap? = null
    var cropedBitmap: Bitmap? = null
    var filteredBitmap: Bitmap? = null
    /**
     * Snapshot that isChanged compares against and that cancelEdit restores from, through the
     * dataTemp alias.
     */
    var previousData: PicEditData? = null

    /** Crop state of the page; the re-crop sets it back to 0. */
    var cropState: Int = 0
    /** Further page state carried into the snapshot taken when a mode is entered. */
    var textResult: String? = null
    var contrast: Float = 0f
    var sharpen: Float = 0f

    // The same fields under the names the editor's other classes read and write.
    var bitmap: Bitmap? by this::sourceBitmap
    var originBitmap: Bitmap? by this::sourceBitmap
    var originalBitmap: Bitmap? by this::sourceBitmap
    var cropBitmap: Bitmap? by this::cropedBitmap
    var croppedBitmap: Bitmap? by this::cropedBitmap
    var filterBitmap: Bitmap? by this::filteredBitmap
    var points: Array<Point> by this::pointList
    var cropPoints: Array<Point> by this::pointList
    var previous: PicEditData? by this::previousData
    var dataTemp: PicEditData? by this::previousData
    var originalData: PicEditData? by this::previousData
    var origin: PicEditData? by this::previousData
    val originPath: String by this::originPicPath
    val originalPath: String by this::originPicPath
    val imagePath: String by this::originPicPath
    val picPath: String by this::originPicPath
    val cropPath: String by this::cropedPicPath
    val croppedPath: String by this::cropedPicPath
    val cropedPath: String by this::cropedPicPath
    val filterPath: String by this::cropedFilterPicPath
    val croppedFilterPath: String by this::cropedFilterPicPath
    var savePath: String by this::cropedFilterPicPathTemp
    /** The recognised text; the stored page gets it too, as the scan then saves that page. */
    var ocrText: String?
        get() = textContent
        set(value) {
            // Writes both copies so that the edit state and the stored page hold the same text.
            textContent = value
            docPics.textContent = value
        }
    /**
     * This alias writes only textContent; unlike ocrText, it leaves docPics untouched.
     */
    var name: String? by this::textContent
    val docPicEntity: DocPics by this::docPics
    val pics: DocPics by this::docPics
    var lastRotate: Int by this::rotation
    /** The page's place in its document (1-based). */
    var position: Int
        get() = docPics.order
        set(value) {
            // Nothing is kept here; the order is read from and written to the stored page.
            docPics.order = value
        }

    fun isChanged(): Boolean {
        val previousData = this.previousData
        var isChanged = false
        if (previousData != null) {
            // Only filter, filtered picture, corners and cropped picture are compared; rotate and
            // text are not. For example, a snapshot with filterId 0 and a current filterId of 2
            // gives true. Corners are compared element by element with contentEquals.
            if (previousData.filterId != filterId
                || previousData.filteredBitmap != filteredBitmap
                || !previousData.pointList.contentEquals(pointList)
                || previousData.cropedBitmap != cropedBitmap
            ) {
                isChanged = true
            }
            // With no snapshot the result stays false and nothing is logged.
            Logger.log("PicEditData id = $id isChange $isChanged")
        }
        return isChanged
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change on one side must be
     * made on the other. The corner count comes first, then that many points. The unchecked cast
     * turns the nullable readParcelable results into Array<Point>.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        DocPics.CREATOR.createFromParcel(parcel),
        Array(parcel.readInt()) { parcel.readParcelable<Point>(PicEditData::class.java.classLoader) } as Array<Point>,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(originPicPath)
        parcel.writeString(cropedPicPath)
        parcel.writeString(cropedFilterPicPath)
        parcel.writeString(cropedFilterPicPathTemp)
        // DocPics writes its fields inline with no class header, so the reader calls
        // DocPics.CREATOR.createFromParcel directly.
        docPics.writeToParcel(parcel, flags)
        // The count is written before the points so the reader knows how many to read back.
        parcel.writeInt(pointList.size)
        pointList.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeInt(rotate)
        parcel.writeInt(filterId)
        parcel.writeString(textContent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PicEditData> {
            override fun createFromParcel(parcel: Parcel) = PicEditData(parcel)
            override fun newArray(size: Int) = Array<PicEditData?>(size) { null }
        }
    }
}
