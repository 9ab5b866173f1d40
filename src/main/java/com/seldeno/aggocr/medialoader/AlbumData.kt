package com.seldeno.aggocr.medialoader

/**
 * 一个相册：名称、排序位置（0 为“全部图片”，其余按最近修改的图片先后）与图片数量
 */
data class AlbumData(
    val name: String?,
    val order: Int?,
    val count: Int
)
