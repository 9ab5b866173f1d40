package com.seldeno.aggocr.ui.edit

import android.graphics.Bitmap
import android.graphics.Point
import android.os.Parcel
import android.os.Parcelable
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import log.Logger

/**
 * Only the constructor fields go through the Parcel. fullImgCropPending, rotation, the three
 * bitmaps and previousData come back as their defaults.
 */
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
    var fullImgCropPending: Boolean = false
    var rotation: Int = 0
    var sourceBitmap: Bitmap? = null
    var cropedBitmap: Bitmap? = null
    var filteredBitmap: Bitmap? = null
    var previousData: PicEditData? = null

    /**
     * Compares against the previousData snapshot and is false when there is none. Bitmaps are
     * compared with !=, so a new Bitmap object counts as a change. rotate and textContent are not
     * compared.
     */
    fun isChanged(): Boolean {
        val previousData = this.previousData
        var isChanged = false
        if (previousData != null) {
            if (previousData.filterId != filterId
                || previousData.filteredBitmap != filteredBitmap
                || !previousData.pointList.contentEquals(pointList)
                || previousData.cropedBitmap != cropedBitmap
            ) {
                isChanged = true
            }
            Logger.log("PicEditData id = $id isChange $isChanged")
        }
        return isChanged
    }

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
        docPics.writeToParcel(parcel, flags)
        // The point count is written first so the reader can size the array before reading the
        // points.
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
