/*
 * Holds the home screen's document state. The repository turns a batch of gallery items into
 * documents inside a coroutine. Progress updates go to one LiveData and the finished list goes to
 * the other.
 */
package com.seldeno.aggocr.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData
import com.seldeno.lib_base.base.BaseViewModel
import kotlinx.coroutines.launch
import log.Logger

class HomeViewModel : BaseViewModel() {

    /**
     * -1 is the value before any conversion has reported progress.
     */
    val progress = MutableLiveData<Int>(-1)

    val docs = MutableLiveData<ArrayList<DocPics>>()

    val galleryItems = arrayListOf<GalleryItemData>()

    override fun initData() {
    }

    fun providerDocDatas(picPaths: List<GalleryItemData>) {
        viewModelScope.launch {
            docs.value = DocManagerRepository.providerDocDatas(picPaths, 0) { progress ->
                Logger.debug(TAG, "providerDocDatas --- progress = $progress")
                // postValue lets the callback run on any thread, and only the latest posted value
                // reaches observers on the main thread.
                this@HomeViewModel.progress.postValue(progress)
            }
        }
    }
}
