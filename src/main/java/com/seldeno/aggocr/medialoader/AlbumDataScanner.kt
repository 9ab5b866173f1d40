/*
 * Runs a MediaStore query through a LoaderManager and groups the resulting rows into albums for a
 * listener. onCreateLoader asks for the id, bucket name and modification time of the wanted media
 * kinds, newest first. When the loader delivers a cursor, onLoadFinished cancels any earlier
 * grouping and groups the rows on the IO dispatcher. It then calls onAlbumsLoaded and
 * onScanFinished on the main thread. The job field is shared by these callbacks so that only the
 * latest delivery can reach the listener.
 */
package com.seldeno.aggocr.medialoader

import android.app.Application
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 通过 LoaderManager 查询 MediaStore，把媒体按相册（bucket）归类后交给 [listener]。
 * 第一个相册是“全部图片”，其后的相册按各自最近修改的图片先后排列。
 */
class AlbumDataScanner(
    private val application: Application,
    var loaderManager: LoaderManager?,
    private val param: MediaPickerParam
) : LoaderManager.LoaderCallbacks<Cursor> {

    interface Listener {
        fun onAlbumsLoaded(albums: MutableList<AlbumData>?)
        fun onScanFinished()
    }

    var listener: Listener? = null

    /** 归类相册的后台任务，页面暂停时取消 */
    var job: Job? = null

    /**
     * The selection is built from MediaPickerParam each time a loader is created, so changes to
     * the param take effect only when the loader is next created.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val mediaTypes = ArrayList<String>()
        if (param.isShowImage()) mediaTypes.add(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
        if (param.isShowVideo()) mediaTypes.add(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
        // There is one placeholder per wanted kind. With both images and videos the selection
        // reads MEDIA_TYPE=? OR MEDIA_TYPE=?, and each ? takes the matching string from
        // mediaTypes, in the same order.
        val selection = mediaTypes.joinToString(" OR ") { "${MediaStore.Files.FileColumns.MEDIA_TYPE}=?" }
        return CursorLoader(
            application,
            MediaStore.Files.getContentUri("external"),
            arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_MODIFIED
            ),
            // With neither kind wanted nothing matches.
            if (mediaTypes.isEmpty()) "0" else selection,
            mediaTypes.toTypedArray(),
            MediaStore.MediaColumns.DATE_MODIFIED + " desc"
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // Cancelling first means a newer cursor's result replaces any grouping still running for
        // an older cursor, rather than racing it.
        job?.cancel()
        // The job starts on Main, so both listener calls run on the main thread in this order,
        // after groupAlbums returns from IO. A job that is cancelled during grouping calls neither
        // of them.
        job = CoroutineScope(Dispatchers.Main).launch {
            val albums = withContext(Dispatchers.IO) { groupAlbums(data) }
            listener?.onAlbumsLoaded(albums)
            listener?.onScanFinished()
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // Cancelling here keeps a grouping that is still pending from delivering results once the
        // loader gives up its cursor.
        job?.cancel()
    }

    /**
     * Counts rows per bucket name and in total, and puts the all-pictures entry first. For
     * example, rows A, B, A and one row with no bucket give [全部图片 0 4, A 1 2, B 2 1]. A null or
     * closed cursor yields only the first entry, with count 0.
     */
    private fun groupAlbums(cursor: Cursor?): MutableList<AlbumData> {
        val counts = LinkedHashMap<String, Int>()
        var total = 0
        if (cursor != null && !cursor.isClosed) {
            // getColumnIndex returns -1 when the column is absent, and in that case every row
            // counts toward total only.
            val bucketColumn = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
            // Rewinds the cursor so the loop starts at the first row, whatever position an earlier
            // pass over the same cursor left it in.
            cursor.moveToPosition(-1)
            while (cursor.moveToNext()) {
                // Rows come newest first, so each album is met first at its newest picture.
                val bucket = if (bucketColumn >= 0) cursor.getString(bucketColumn) else null
                // Rows without a bucket name still raise total but join no album, so the first
                // entry's count can exceed the sum of the album counts.
                if (bucket != null) counts[bucket] = (counts[bucket] ?: 0) + 1
                total++
            }
        }
        val albums = ArrayList<AlbumData>()
        albums.add(AlbumData("全部图片", 0, total))
        // Orders 1, 2 and so on follow the map's insertion order, which is the order in which each
        // bucket's newest row appeared.
        counts.entries.forEachIndexed { index, entry ->
            albums.add(AlbumData(entry.key, index + 1, entry.value))
        }
        return albums
    }
}
