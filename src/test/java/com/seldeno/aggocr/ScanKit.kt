/*
 * Helpers the Robolectric tests share for acting as a user and a phone would, and for putting the
 * shared JVM back into a first-install state. awaitUntil runs the main looper in 100 ms steps
 * until a condition holds. The picture helpers draw, save and publish synthetic images. The
 * document, VIP and WeChat helpers go through the app's own repository, controller and SDK entry
 * points, so stored state looks as the app would leave it. restart and freshStart reset the
 * statics and preferences that outlive a test, and the Fresh rule calls freshStart before and
 * after every test.
 */
package com.seldeno.aggocr

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.core.content.FileProvider
import app.analytics.WeChatLogin
import app.config.AppConfig
import app.data.UserInfo
import app.device.DeviceInfo
import app.device.DevicePrefs
import app.device.DeviceUtils
import com.bumptech.glide.Glide
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.ui.docmanager.db.AppDatabase
import com.seldeno.aggocr.ui.docmanager.db.Doc
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData
import com.seldeno.lib_base.ext.ViewExt
import com.seldeno.lib_base.utils.SpUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.channel.a.b as WeChatChecksum
import com.seldeno.aggocr.wxapi.WXEntryActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.FakeMediaProvider
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration

/** What the tests share: waiting, taps, drawn pages, the gallery, saved documents, a VIP user, WeChat, and a fresh start. */
object ScanKit {
    /** Runs the main looper (its clock too) until [done] holds; background work gets 20 s. */
    fun awaitUntil(done: () -> Boolean) {
        // A wall-clock deadline, 20 s in nanoseconds, separate from the looper clock that idleFor
        // advances.
        val end = System.nanoTime() + 20_000_000_000L
        while (true) {
            // Each round moves the looper clock 100 ms on and runs whatever is due, so delayed
            // posts and animations make progress too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            // The deadline is checked after done(), so a condition met on the last round still
            // passes. check throws IllegalStateException.
            check(System.nanoTime() < end) { "gave up waiting" }
            // The short real sleep gives background threads time between rounds.
            Thread.sleep(20)
        }
    }

    /** A white sheet with red lines, its corners [sheet] (x, y of tl, tr, br, bl), on a dark blue table. */
    fun page(width: Int = 600, height: Int = 800, sheet: IntArray = intArrayOf(90, 110, 510, 130, 490, 690, 70, 660)): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(20, 40, 90))
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
        // sheet holds four x, y pairs: entries 2i and 2i+1 are corner i. The default corners are
        // (90,110), (510,130), (490,690) and (70,660).
        canvas.drawPath(Path().apply {
            moveTo(sheet[0].toFloat(), sheet[1].toFloat())
            for (i in 1 until 4) lineTo(sheet[i * 2].toFloat(), sheet[i * 2 + 1].toFloat())
            close()
        }, paint)
        paint.color = Color.rgb(170, 40, 40)
        paint.strokeWidth = 8f
        // Lines run from y = sheet[1] + 80 to below sheet[7] - 60 in steps of 60, from tl.x + 60
        // to tr.x - 60, each sloping down 10 pixels. With the default sheet that gives y = 190,
        // 250, ..., 550, seven lines.
        for (y in sheet[1] + 80 until sheet[7] - 60 step 60) canvas.drawLine(sheet[0] + 60f, y.toFloat(), sheet[2] - 60f, y + 10f, paint)
        return bitmap
    }

    /**
     * Writes the bitmap as a quality-95 JPEG, creating the folder first, and returns the same file
     * so calls can be chained.
     */
    fun save(bitmap: Bitmap, file: File): File {
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file
    }

    /** Turns on the platform's MediaStore, as the host has it. */
    fun gallery() {
        // Registering FakeMediaProvider under MediaStore's authority sends the app's MediaStore
        // queries to it.
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
    }

    /** Puts a picture into MediaStore as another app would, and indexes it as the media scanner does. */
    fun addToGallery(name: String, bitmap: Bitmap, modified: Long): String {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // RELATIVE_PATH files the picture under Pictures/Scans. MediaStore keeps DATE_MODIFIED in
        // seconds. !! fails the test if the insert is refused.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Scans")
            put(MediaStore.Images.Media.DATE_MODIFIED, modified)
        })!!
        resolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        // Marking the row as an image is the indexing step; queries that filter on media type find
        // the picture only after this update.
        resolver.update(uri, ContentValues().apply { put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) }, null, null)
        // Returns the picture's file path as stored in the DATA column.
        resolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)!!.use {
            it.moveToFirst()
            return it.getString(0)
        }
    }

    /** A user's taps are more than the half second apart that the app's double-tap guards ignore. */
    fun click(view: View) {
        // Zeroing the shared stamp makes this tap count however soon it follows the previous one.
        ViewExt.lastClickTime = 0
        view.performClick()
    }

    /**
     * Page i is a photo of colors[i], (200 + 20 i) x 300 pixels; the camera's processing
     * (providerDocDatas) and the editor's save (insertDoc) store it. The clock moves on per page, as
     * it does on a phone (the page files are named by the time).
     */
    fun saveDoc(title: String, type: Int, vararg colors: Int): DocWithPics = runBlocking {
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "shots").apply { mkdirs() }
        val shots = colors.mapIndexed { i, color ->
            val bitmap = Bitmap.createBitmap(200 + 20 * i, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            // File names come from the title's hash and the page index.
            GalleryItemData(save(bitmap, File(dir, "shot_${title.hashCode()}_$i.jpg")).path, false)
        }
        // The 2 ms sleep passed in is the clock step between pages.
        val pics = DocManagerRepository.providerDocDatas(shots, type) { Thread.sleep(2) }
        // The document is stamped with the current time. findById then reloads it with the pages
        // and ids the database assigned; !! fails if it is missing.
        val doc = DocManagerRepository.insertDoc(Doc(title, 0, System.currentTimeMillis(), type), pics).doc
        DocManagerRepository.findById(doc.docId)!!
    }

    /** The colour in the middle of what the image view shows, once a picture is loaded into it. */
    fun centre(view: ImageView): Int? =
        (view.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }

    /** Close enough for a JPEG's colour. */
    fun close(pixel: Int?, color: Int) =
        pixel != null && listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(pixel) - it(color)) < 40 }

    /** A registered device whose user logged in and bought VIP (the backend's stand-in marks the order paid); their access token. */
    fun vip(): String = runBlocking {
        DeviceInfo.appDeviceId = "device-1"
        DeviceInfo.oaid = "oaid-1"
        UserDataController.login("wx-code")!!
        // buyVip(1, 1) creates an order. Marking it paid on the test server and then refreshing
        // the user data is what lets isVip hold.
        TestBackend.server.markPaid(UserDataController.buyVip(1, 1)!!.orderNo)
        UserDataController.refreshUserData()
        assertTrue(UserDataController.isVip())
        UserDataController.userSession!!.accessToken!!
    }

    /** Records what the app hands to the WeChat SDK (WeChat isn't installed here). */
    fun recordWeChat(): MutableList<BaseReq> {
        val requests = mutableListOf<BaseReq>()
        // A dynamic proxy implements IWXAPI. Arguments to sendReq are recorded, methods returning
        // a primitive boolean answer true, and every other method returns null.
        WeChatLogin.wxApi = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, method, args ->
            if (method.name == "sendReq") requests.add(args[0] as BaseReq)
            if (method.returnType == Boolean::class.javaPrimitiveType) true else null
        } as IWXAPI
        return requests
    }

    /**
     * The WeChat app's answer [resp] to a login (or, to WXPayEntryActivity, a payment), sent as WeChat
     * sends it: an intent to the entry screen, with the token and checksum the SDK's handleIntent checks.
     */
    fun answerFromWeChat(resp: BaseResp, screen: Class<out Activity> = WXEntryActivity::class.java) {
        // The content names this app's id; together with the app package it tells the SDK the
        // message comes from WeChat.
        val content = "weixin://sendresp?appid=" + BuildConfig.WX_APP_ID
        // toBundle writes the response's fields into the extras that the SDK reads back.
        val intent = Intent(RuntimeEnvironment.getApplication(), screen).putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 0x28000000).putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", WeChatChecksum.a(content, 0x28000000, "com.tencent.mm"))
        // setup drives the entry screen through creation and resume, so it handles the intent as
        // it would on arrival.
        Robolectric.buildActivity(screen, intent).setup()
    }

    /**
     * A new process of the app: what the test JVM keeps in memory is made anew (the open database,
     * Glide, the file provider's roots, AppConst's folders (made once per process from the first
     * test's cache folder), the click stamp, the session, the ids, the agreement's addresses, WeChat).
     */
    fun restart() {
        // Clearing the singleton field makes the next access open the database again.
        ReflectionHelpers.setStaticField(AppDatabase::class.java, "instance", null)
        Glide.tearDown()
        // sCache keeps FileProvider's path lookups; clearing it makes them be built again against
        // the current folders.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        val cache = RuntimeEnvironment.getApplication().externalCacheDir
        mapOf("PIC_CACHE_PATH\$delegate" to "Pic", "PIC_COMPRESS_CACHE_PATH\$delegate" to "Pic_Compress",
            "PIC_TEMP_CACHE_PATH\$delegate" to "Temp", "SHARE_PATH\$delegate" to "Share").forEach { (field, folder) ->
            val path = ReflectionHelpers.getStaticField<Lazy<String>>(AppConst::class.java, field).also { it.value }
            ReflectionHelpers.setField(path, "_value", "$cache${File.separator}$folder${File.separator}")
        }
        ViewExt.lastClickTime = 0
        // Without these resets, the previous test's session, device ids, first link time,
        // agreement URLs and WeChat API would carry over into the next test.
        UserDataController.userSession = null
        DeviceInfo.unionId = null
        DeviceInfo.appDeviceId = null
        DeviceInfo.oaid = null
        DeviceInfo.firstLinkTime = null
        DeviceUtils.firstLinkTime = ""
        AppConfig.privacyPolicyUrl = null
        AppConfig.userAgreementUrl = null
        AppConfig.sdkInfoUrl = null
        AppConfig.serviceUrl = null
        WeChatLogin.wxApi = null
    }

    /**
     * A fresh install: nothing stored (SpUtils and DevicePrefs keep the first test's preferences in
     * this JVM), in a new process, with the backend's stand-in up; [vip] logs a VIP user in.
     */
    fun freshStart(vip: Boolean = false) {
        // Reading the lazy server starts it before anything can send it a request.
        TestBackend.server
        // Union-id threads that an earlier test left running write the SDK's preferences.
        Thread.getAllStackTraces().filter { (_, stack) -> stack.any { it.className.startsWith("app.union.") } }.keys.forEach { it.join(5000) }
        SpUtils.editor!!.clear().commit()
        // DevicePrefs is initialised with the application before its editor is cleared.
        DevicePrefs.init(RuntimeEnvironment.getApplication())
        DevicePrefs.getInstance().editor!!.clear().commit()
        restart()
        // The VIP session is put in memory directly, without going through the backend.
        if (vip) UserDataController.userSession = UserInfo("user", null, "token", "refresh", "1", "id", "wx", 1, 0, Long.MAX_VALUE)
    }

    /**
     * [freshStart] around each test (`@get:Rule val fresh = ScanKit.Fresh()`): before it, and after it
     * too, since the next test's application is made (and reads the stored consent) before its @Before.
     */
    class Fresh(private val vip: Boolean = false) : ExternalResource() {
        /**
         * Before the test, the rule starts a fresh install, logged in as a VIP user when the rule
         * was built with vip = true.
         */
        override fun before() = freshStart(vip)
        /**
         * After the test, the reset never sets a VIP user, so a VIP test leaves no session behind.
         */
        override fun after() = freshStart()
    }
}
