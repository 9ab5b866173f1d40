package com.seldeno.aggocr

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Looper
import android.provider.MediaStore
import app.data.UserInfo
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.ui.docmanager.db.AppDatabase
import com.seldeno.lib_base.ext.ViewExt
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.FakeMediaProvider
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/** What the scan flow's tests share: waiting, drawn pages, the gallery, and a fresh start. */
object ScanKit {
    /** Runs the main looper (its clock too) until [done] holds; background work gets 20 s. */
    fun awaitUntil(done: () -> Boolean) {
        val end = System.nanoTime() + 20_000_000_000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            check(System.nanoTime() < end) { "gave up waiting" }
            Thread.sleep(20)
        }
    }

    /** A white sheet with red lines, its corners [sheet] (x, y of tl, tr, br, bl), on a dark blue table. */
    fun page(width: Int = 600, height: Int = 800, sheet: IntArray = intArrayOf(90, 110, 510, 130, 490, 690, 70, 660)): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(20, 40, 90))
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
        canvas.drawPath(Path().apply {
            moveTo(sheet[0].toFloat(), sheet[1].toFloat())
            for (i in 1 until 4) lineTo(sheet[i * 2].toFloat(), sheet[i * 2 + 1].toFloat())
            close()
        }, paint)
        paint.color = Color.rgb(170, 40, 40)
        paint.strokeWidth = 8f
        for (y in sheet[1] + 80 until sheet[7] - 60 step 60) canvas.drawLine(sheet[0] + 60f, y.toFloat(), sheet[2] - 60f, y + 10f, paint)
        return bitmap
    }

    fun save(bitmap: Bitmap, file: File): File {
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file
    }

    /** Turns on the platform's MediaStore, as the host has it. */
    fun gallery() {
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
    }

    /** Puts a picture into MediaStore as another app would, and indexes it as the media scanner does. */
    fun addToGallery(name: String, bitmap: Bitmap, modified: Long): String {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Scans")
            put(MediaStore.Images.Media.DATE_MODIFIED, modified)
        })!!
        resolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        resolver.update(uri, ContentValues().apply { put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) }, null, null)
        resolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)!!.use {
            it.moveToFirst()
            return it.getString(0)
        }
    }

    /** What outlives a test in this JVM: the open database, the click stamp and the session. */
    fun freshStart(vip: Boolean = false) {
        ReflectionHelpers.setStaticField(AppDatabase::class.java, "instance", null)
        ViewExt.lastClickTime = 0
        UserDataController.userSession =
            if (vip) UserInfo("user", null, "token", "refresh", "1", "id", "wx", 1, 0, Long.MAX_VALUE) else null
    }
}
