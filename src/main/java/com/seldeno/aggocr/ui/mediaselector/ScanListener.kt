/*
 * Receives the scanner's album list, picks the album with the lowest order and loads that album's
 * images into the view model. The query runs inside viewModel.launchSafely and asks MediaStore for
 * images, newest modified first, either across all images or filtered by bucket name. It then sets
 * albumTitle and galleryItems, which the activity observes. onScanFinished does nothing.
 */
package com.seldeno.aggocr.ui.mediaselector

import android.database.Cursor
import android.provider.MediaStore
import com.seldeno.aggocr.medialoader.AlbumData
import com.seldeno.aggocr.medialoader.AlbumDataScanner
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.ext.launchSafely
import java.util.ArrayList
import java.util.Collections

class ScanListener(val viewModel: MediaSelectorViewModel) : AlbumDataScanner.Listener {

    override fun onAlbumsLoaded(albums: MutableList<AlbumData>?) {
        try {

            // Copying into a new list lets the sort run without touching the scanner's list; a
            // null albums makes this constructor throw, and the catch below prints it.
            var datas = ArrayList<AlbumData>(albums)
            // Orders albums by their order field in ascending order; a null order throws during
            // the sort, which the catch below prints.
            val comparator = { o1: AlbumData, o2: AlbumData ->//排序
                o1.order!!.compareTo(o2.order!!)
            }

            //默认显示第一个相册
            if (datas.size > 1) {
                Collections.sort(datas, DelegatingComparator<AlbumData>(0, comparator))
            }
            if (datas.isNotEmpty()) {

                // With two albums of order 2 and 0, the sort puts the order-0 album at index 0, so
                // it is the one loaded.
                val albumData = datas[0]
                viewModel.launchSafely {
                    val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    val projections = arrayOf(
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.WIDTH,
                        MediaStore.Images.Media.HEIGHT,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                    )
                    var cursor: Cursor? = null
                    // The album with this name stands for every image, so the query applies no
                    // bucket filter.
                    if (albumData.name == "全部图片") {
                        cursor = BaseApp.application.contentResolver
                            .query(
                                collection, projections, null, null,
                                MediaStore.Images.Media.DATE_MODIFIED + " desc"
                            )
                        viewModel.albumTitle.value = "全部图片"
                    } else {
                        // Other albums are matched by bucket display name, so two folders that
                        // share a name are loaded together.
                        val selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?"
                        cursor = BaseApp.application.contentResolver
                            .query(
                                collection, projections, selection, arrayOf(albumData.name!!),
                                MediaStore.Images.Media.DATE_MODIFIED + " desc"
                            )
                        viewModel.albumTitle.value = albumData.name!!
                    }

                    // A null cursor leaves galleryItems unchanged; only the DATA path column is
                    // read into items, and the cursor is closed once read.
                    cursor?.use {
                        val items = ArrayList<GalleryItemData>()
                        while (it.moveToNext()) {
                            val path =
                                it.getString(it.getColumnIndex(MediaStore.Images.Media.DATA))
                            val item = GalleryItemData(path, false)
                            items.add(item)
                        }
                        viewModel.galleryItems.value = items
                    }


                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onScanFinished() {

    }
}
