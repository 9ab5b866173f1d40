/*
 * Plain LiveData holders for the album picker screen, with no logic of their own. The LiveData
 * fields hold no value until a caller posts one, and albumScanner stays null until it is assigned.
 */
package com.seldeno.aggocr.ui.mediaselector

import androidx.lifecycle.MutableLiveData
import com.seldeno.aggocr.medialoader.AlbumDataScanner
import com.seldeno.lib_base.base.BaseViewModel

/**
 * 相册选择页：相册扫描器、当前相册的图片、已选中的图片与相册标题
 */
class MediaSelectorViewModel : BaseViewModel() {
    var albumScanner: AlbumDataScanner? = null
    val galleryItems = MutableLiveData<ArrayList<GalleryItemData>>()
    val selectedItems = MutableLiveData<ArrayList<GalleryItemData>>()
    val albumTitle = MutableLiveData<String>()
}
