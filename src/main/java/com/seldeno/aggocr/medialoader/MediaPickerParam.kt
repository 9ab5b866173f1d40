/*
 * Holds two flags that AlbumDataScanner reads when it builds its query; with both turned off, the
 * query matches no media.
 */
package com.seldeno.aggocr.medialoader

/**
 * 扫描哪些媒体：图片、视频，默认只扫描图片
 */
class MediaPickerParam {
    private var showImage = true
    private var showVideo = false

    fun setShowImage(show: Boolean) {
        showImage = show
    }

    fun setShowVideo(show: Boolean) {
        showVideo = show
    }

    fun isShowImage(): Boolean = showImage

    fun isShowVideo(): Boolean = showVideo
}
