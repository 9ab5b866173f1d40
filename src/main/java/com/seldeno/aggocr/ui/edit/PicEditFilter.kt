package com.seldeno.aggocr.ui.edit

import android.graphics.Bitmap

/**
 * One filter preview: the DocPics filter id, its display name and the bitmap.
 * selected is left out of equals and hashCode, so toggling it never changes equality or the hash.
 */
data class PicEditFilter(val filterId: Int, val name: String, val bitmap: Bitmap?) {
    var selected = false

    /** The filter id under the name the equality below reads. */
    val id: Int get() = filterId

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        // A null bitmap hashes to 0, which agrees with equals treating two nulls as equal.
        result = 31 * result + (bitmap?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PicEditFilter) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (bitmap != other.bitmap) return false

        return true
    }

    override fun toString(): String {
        return "PicEditFilter(id=$id, name=$name, bitmap=$bitmap)"
    }
}
