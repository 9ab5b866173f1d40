/*
 * Shows device images in a grid, lets the user pick some and hands the picks back. initData builds
 * an image-only album scanner into the view model and attaches a ScanListener, which fills
 * galleryItems. Observers push that list into the adapter and turn selectedItems into the bottom
 * label. The scanner's loader with id 1 is stopped in onPause, started again in onResume when none
 * is running, and released together with the listener in onDestroy.
 */
package com.seldeno.aggocr.ui.mediaselector

import androidx.loader.app.LoaderManager
import androidx.camera.camera2.internal.compat.workaround.CallbackDispatcher
import com.seldeno.aggocr.R
import com.seldeno.aggocr.databinding.ActivityMediaSeletorBinding
import com.seldeno.aggocr.medialoader.AlbumDataScanner
import com.seldeno.aggocr.medialoader.MediaPickerParam
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.base.BaseVMBActivity
import log.Logger

class MediaSelectorActivity : BaseVMBActivity<MediaSelectorViewModel, ActivityMediaSeletorBinding>(
    R.layout.activity_media_seletor
) {


    val adapter: MediaSelectorAdapter = MediaSelectorAdapter()
    var action: Int = 0


    override fun isImmersionEnabled(): Boolean {
        return true
    }

    override fun initData() {
        // Defaults to 1, which makes the finish click return the picks as an activity result; any
        // other value posts them on the event bus instead.
        action = intent.getIntExtra("key_action", 1)


        viewModel.albumScanner = AlbumDataScanner(
            BaseApp.application,
            LoaderManager.getInstance(this),
            MediaPickerParam().apply {
                setShowImage(true)
                setShowVideo(false)
            })


        viewModel.albumScanner?.listener = ScanListener(viewModel)

        viewModel.galleryItems.observe(this) {
            it.forEach { data ->
                Logger.log("GalleryItemData", data.path)
            }
            adapter.setList(it)
            adapter.notifyDataSetChanged()
        }

        binding.recyclerView.adapter = adapter

        // Each click flips one item and adds it to selectedItems or takes it out; the observer
        // below updates the label.
        adapter.setOnItemClickListener(CallbackDispatcher(0, this))
        binding.text.text = getString(R.string.album_operation_cancel)

        viewModel.selectedItems.observe(this) {
            // An empty selection shows the cancel text; otherwise the completed text is formatted
            // with the count, for example 3 when three items are picked.
            if (it.size <= 0) {
                binding.text.text = getString(R.string.album_operation_cancel)
            } else {
                binding.text.text =
                    getString(R.string.album_operation_completed, it.size)
            }
        }

        binding.text.setOnClickListener(MediaSelectorClickListener(this, 0))

        binding.container.setOnClickListener(MediaSelectorClickListener(this, 1))

    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.albumScanner?.apply {
            loaderManager?.let {
                it.destroyLoader(1)
                loaderManager = null
            }
            listener = null
        }
    }

    /**
     * 取消由AlbumDataScanner发起的数据扫描的异步任务
     */
    override fun onPause() {
        super.onPause()
        viewModel.albumScanner?.apply {
            job?.cancel()
            loaderManager!!.destroyLoader(1)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.albumScanner?.apply {
            // The comparison is false when loaderManager is null, as it is after onDestroy, so no
            // loader is started then.
            if (loaderManager?.hasRunningLoaders() == false) {
                loaderManager?.initLoader(1, null, this)
            }
        }
    }
}
