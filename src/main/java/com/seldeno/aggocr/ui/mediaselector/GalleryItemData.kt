/*
 * Holds one gallery image path, its auto-crop flag and a checked state, and can travel through a
 * Parcel. Only path and autoCrop are written, compared and hashed, while checked and extra stay
 * with the instance.
 */
package com.seldeno.aggocr.ui.mediaselector

import android.os.Parcel
import android.os.Parcelable

/**
 * 相册list内的item实体
 */
class GalleryItemData : Parcelable {
    /**
     * Bound to the item checkbox by the adapter; it is not parceled, so a copy read back from a
     * Parcel starts unchecked.
     */
    var checked=false
    var extra=""

    constructor(path: String, isAutoCrop:Boolean) {
        this.path = path
        this.autoCrop = isAutoCrop
    }

    var path: String

    //表示是否需要进行自动裁剪
    var autoCrop: Boolean
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes path first and then autoCrop as 1 or 0; createFromParcel reads them back in this same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.path)
        out.writeInt(if (this.autoCrop) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GalleryItemData) return false

        if (path != other.path) return false
        if (autoCrop != other.autoCrop) return false

        return true
    }


    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + if (autoCrop) 1 else 0
        return result
    }

    override fun toString(): String {
        return "GalleryItemData(path=$path, isAutoCrop=$autoCrop)"
    }


    companion object CREATOR : Parcelable.Creator<GalleryItemData> {
        override fun createFromParcel(parcel: Parcel): GalleryItemData {
            return GalleryItemData(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<GalleryItemData?> {
            return arrayOfNulls(size)
        }
    }
}
