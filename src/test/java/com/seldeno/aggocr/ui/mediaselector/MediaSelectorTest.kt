/*
 * Runs the gallery screen over three pictures that are added to MediaStore before each test. The
 * screen is reached from the camera's complete button or from the home tab's pictures card, and
 * the tests check what is picked and where the pick goes. Loading and row binding finish later
 * than the screen's creation, so the tests wait with awaitUntil for the three items and for each
 * row's view holder before tapping it. pickFromHome returns both activities, so a test can check
 * what MainActivity starts once the selector closes.
 */
package com.seldeno.aggocr.ui.mediaselector

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.seldeno.aggocr.ScanKit
import com.seldeno.aggocr.ScanKit.awaitUntil
import com.seldeno.aggocr.ui.camera.CameraActivity
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.main.HomeFragment
import com.seldeno.aggocr.ui.main.MainActivity
import com.seldeno.aggocr.widget.dialog.ProgressDialog
import com.seldeno.lib_base.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The gallery: MediaStore's pictures, picked for the camera's set or for processing from home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaSelectorTest {
    private lateinit var pictures: List<String>

    @get:Rule
    val fresh = ScanKit.Fresh()

    @Before
    fun fillTheGallery() {
        ScanKit.gallery()
        // Timestamps 100, 101 and 102 make old.jpg the oldest and page2.jpg the newest. The
        // returned paths are kept in insertion order.
        pictures = listOf("old.jpg", "page1.jpg", "page2.jpg").mapIndexed { i, name -> ScanKit.addToGallery(name, ScanKit.page(), 100L + i) }
    }

    @Test
    fun theCameraImportsPickedPicturesIntoItsSet() {
        val camera = Robolectric.buildActivity(CameraActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CameraActivity::class.java)
            .putExtra(CameraActivity.KEY_ACTION, CameraActivity.ACTION_ADD_DOC)).setup().get()
        camera.binding.completeBtn.performClick()
        val pick = shadowOf(camera).nextStartedActivity
        // The camera asks with action 1, which sends the picks back to it as a result.
        assertEquals(1, pick.getIntExtra("key_action", 0))
        val selector = Robolectric.buildActivity(MediaSelectorActivity::class.java, pick).setup().get()
        // Items arrive asynchronously, so the test waits for all three.
        awaitUntil { selector.adapter.data.size == 3 }
        // Newest first.
        assertEquals(pictures.reversed(), selector.adapter.data.map { it.path })
        assertEquals("取消", selector.binding.text.text)
        // Rows are newest first: 0 is page2, 2 is old, and the second tap on 2 unpicks it. Tapping
        // 1 then adds page1, giving two picks and the count 2 in the label.
        tap(selector, 0)
        tap(selector, 2)
        tap(selector, 2)
        tap(selector, 1)
        assertEquals("完成(2)", selector.binding.text.text)
        // Clicking the container checks this box without widening the pick: the result still holds
        // the two tapped pictures, each with autoCrop set.
        selector.binding.container.performClick()
        assertTrue(selector.binding.selectAllCheckBox.isChecked)
        selector.binding.text.performClick()

        assertTrue(selector.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(selector).resultCode)
        val picked = shadowOf(selector).resultIntent.getParcelableArrayListExtra<GalleryItemData>("key_result")!!
        // The result keeps the order of the taps: page2 first, then page1.
        assertEquals(listOf(pictures[2], pictures[1]), picked.map { it.path })
        assertTrue(picked.all { it.autoCrop })
        // The two activities are built separately, so the selector's result is handed to the
        // camera by hand.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).resultIntent)
        // Both picks join the camera's set before it moves on.
        assertEquals(2, camera.capturedPics.size)
        // The set is completed at once.
        awaitUntil { shadowOf(camera).peekNextStartedActivity() != null }
        assertEquals(2, shadowOf(camera).nextStartedActivity.getParcelableArrayListExtra<DocPics>("key_pics_params")!!.size)
    }

    @Test
    fun homeImportSendsThePickedPicturesOnToProcessing() {
        val (main, selector) = pickFromHome()
        tap(selector, 0)
        selector.binding.text.performClick()

        assertTrue(selector.isFinishing)
        // A progress dialog is shown while the picks are processed, and MainActivity then starts
        // the next screen.
        awaitUntil { ShadowDialog.getLatestDialog() is ProgressDialog }
        awaitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val editor = shadowOf(main).nextStartedActivity
        // Picks from home go on with the provider-doc action, one page per picked picture.
        assertEquals("action_provider_doc", editor.getStringExtra("key_action"))
        assertEquals(1, editor.getParcelableArrayListExtra<DocPics>("key_pics_params")!!.size)
    }

    @Test
    fun anEmptiedPickSendsNothingToHome() {
        val (main, selector) = pickFromHome()
        // Tapping the same row twice empties the pick, and the label returns to its first text.
        tap(selector, 0)
        tap(selector, 0)
        assertEquals("取消", selector.binding.text.text)
        selector.binding.text.performClick()
        // Idles so that any work posted by the click would have run before the absence checks.
        shadowOf(Looper.getMainLooper()).idle()

        // An empty pick leaves the selector open, shows no progress dialog and starts nothing from
        // home.
        assertFalse(selector.isFinishing)
        assertFalse(ShadowDialog.getLatestDialog() is ProgressDialog)
        assertNull(shadowOf(main).peekNextStartedActivity())
    }

    /** Home's pictures card, then the gallery it opens. */
    private fun pickFromHome(): Pair<MainActivity, MediaSelectorActivity> {
        // Consent and storage are set up front, so the card opens the gallery without any prompt.
        SpUtils.editor!!.putBoolean("privacy_consent_key", true).commit()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.middleCard.performClick()
        // The selector is built from the intent that MainActivity started.
        val selector = Robolectric.buildActivity(MediaSelectorActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        awaitUntil { selector.adapter.data.size == 3 }
        return main to selector
    }

    private fun tap(selector: MediaSelectorActivity, position: Int) {
        // Waits until the row is bound; before that, findViewHolderForAdapterPosition returns
        // null.
        awaitUntil { selector.binding.recyclerView.findViewHolderForAdapterPosition(position) != null }
        selector.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }
}
