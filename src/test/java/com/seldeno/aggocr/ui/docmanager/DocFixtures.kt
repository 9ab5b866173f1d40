package com.seldeno.aggocr.ui.docmanager

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.ui.docmanager.db.AppDatabase
import com.seldeno.aggocr.ui.docmanager.db.Doc
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** Documents saved as the camera and the editor save them, with real pictures; and waiting. */
object DocFixtures {

    /**
     * Page i is a photo of colors[i], (200 + 20 i) x 300 pixels; the camera's processing
     * (providerDocDatas) and the editor's save (insertDoc) store it. The clock moves on per page, as
     * it does on a phone (the page files are named by the time).
     */
    fun saveDoc(title: String, type: Int, vararg colors: Int): DocWithPics = runBlocking {
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "shots").apply { mkdirs() }
        val shots = colors.mapIndexed { i, color ->
            val file = File(dir, "shot_${title.hashCode()}_$i.jpg")
            val bitmap = Bitmap.createBitmap(200 + 20 * i, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            GalleryItemData(file.path, false)
        }
        val pics = DocManagerRepository.providerDocDatas(shots, type) { Thread.sleep(2) }
        val doc = DocManagerRepository.insertDoc(Doc(title, 0, System.currentTimeMillis(), type), pics).doc
        DocManagerRepository.findById(doc.docId)!!
    }

    /** The colour in the middle of what the image view shows, once a picture is loaded into it. */
    fun centre(view: ImageView): Int? =
        (view.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }

    /** Close enough for a JPEG's colour. */
    fun close(pixel: Int?, color: Int) =
        pixel != null && listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(pixel) - it(color)) < 40 }

    fun await(condition: () -> Boolean) {
        repeat(500) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        fail("timed out")
    }

    /**
     * What outlives a test in this JVM: the database and Glide singletons, the file provider's
     * roots, and AppConst's folders (made once per process from the first test's cache folder).
     */
    fun reset() {
        ReflectionHelpers.setStaticField(AppDatabase::class.java, "instance", null)
        Glide.tearDown()
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        val cache = RuntimeEnvironment.getApplication().externalCacheDir
        mapOf("PIC_CACHE_PATH\$delegate" to "Pic", "picCachePath" to "Pic", "PIC_COMPRESS_CACHE_PATH\$delegate" to "Pic_Compress",
            "picCompressCachePath" to "Pic_Compress", "PIC_TEMP_CACHE_PATH\$delegate" to "Temp", "picTempCachePath" to "Temp",
            "SHARE_PATH\$delegate" to "Share").forEach { (field, folder) ->
            val path = ReflectionHelpers.getStaticField<Lazy<String>>(AppConst::class.java, field).also { it.value }
            ReflectionHelpers.setField(path, "_value", "$cache${File.separator}$folder${File.separator}")
        }
    }
}
