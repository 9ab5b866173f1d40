/*
 * Drives the home tab's three cards on a MainActivity built by Robolectric and checks which screen
 * each card starts. Before each test the consent flag is committed, the activity is built, and the
 * single HomeFragment is taken from its fragment manager. The answer helper stands in for the
 * platform's permission prompt. The started helper reads the next started intent and checks its
 * target class. Both helpers take intents off the activity's queue, so the order of clicks and
 * checks in a test must match the order in which intents are started.
 */
package com.seldeno.aggocr.ui.main

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import com.seldeno.aggocr.R
import com.seldeno.aggocr.ScanKit
import com.seldeno.aggocr.ui.camera.CameraActivity
import com.seldeno.aggocr.ui.mediaselector.MediaSelectorActivity
import com.seldeno.aggocr.widget.dialog.PermissionDialog
import com.seldeno.lib_base.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home tab's scan, text recognition and pictures cards. */
@RunWith(RobolectricTestRunner::class)
class HomeScanTest {
    /**
     * A getter, so every read returns the application Robolectric made for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity
    private lateinit var home: HomeFragment

    @get:Rule
    val fresh = ScanKit.Fresh()

    @Before
    fun openHome() {
        // Committed before MainActivity is built, so the activity starts in its consented state.
        SpUtils.editor!!.putBoolean("privacy_consent_key", true).commit()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // single() fails the setup if the home fragment is missing or present more than once.
        home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    }

    @Test
    fun scanCardsOpenTheCameraForDocumentsOrText() {
        // Granted in advance, so a card click starts the camera directly and no prompt needs
        // answering.
        shadowOf(app).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        home.binding.bottomCard.performClick()
        // started() removes the bottom card's intent from the queue, so the next check sees only
        // the top card's intent.
        assertEquals(CameraActivity.ACTION_ADD_DOC, started(CameraActivity::class.java).getStringExtra(CameraActivity.KEY_ACTION))
        home.binding.topCard.performClick()
        assertEquals(CameraActivity.ACTION_ADD_TEXT, started(CameraActivity::class.java).getStringExtra(CameraActivity.KEY_ACTION))
    }

    @Test
    fun refusedPermissionsShowTheGoToSettingsDialogs() {
        // Every permission is refused, so the answer below returns results that match the refused
        // state.
        shadowOf(app).denyPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        home.binding.bottomCard.performClick()
        answer(PackageManager.PERMISSION_DENIED)
        // answer() has already taken the prompt off the queue, so an empty queue here shows that
        // the refusal started nothing.
        assertNull(shadowOf(main).peekNextStartedActivity())
        val cameraDialog = ShadowDialog.getLatestDialog() as PermissionDialog
        assertEquals(app.getString(R.string.camera_permission_content), cameraDialog.binding.contentTv.text)
        // The dialog's confirm button leads to the app's details page in the system settings.
        cameraDialog.binding.confirmationBut.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).nextStartedActivity.action)

        // The pictures card asks for storage, and its refusal dialog carries different text from
        // the camera's.
        home.binding.middleCard.performClick()
        answer(PackageManager.PERMISSION_DENIED)
        val storageDialog = ShadowDialog.getLatestDialog() as PermissionDialog
        assertEquals(app.getString(R.string.sd_permission_content), storageDialog.binding.contentTv.text)
    }

    @Test
    fun picturesCardAsksForStorageThenOpensTheGalleryForProcessing() {
        // Nothing is granted beforehand, so the click raises the prompt and answer() grants what
        // was asked.
        home.binding.middleCard.performClick()
        answer(PackageManager.PERMISSION_GRANTED)
        // Action 2 is the import-for-processing mode, while the camera opens the same screen with
        // 1.
        assertEquals(2, started(MediaSelectorActivity::class.java).getIntExtra("key_action", 0))
    }

    /** The platform's permission prompt, answered for everything the app asked. */
    private fun answer(result: Int) {
        // Idles first so that the request posted by the click has reached the activity before its
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = shadowOf(main).nextStartedActivity
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, prompt.action)
        // The names the app actually asked for, so the results sent back line up with them one for
        // one.
        val asked = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        // On a grant the shadow application is updated as well, so later permission checks agree
        // with the reply; a denial leaves the refused state as it is.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(*asked)
        // Builds the reply the platform would send: one result per name, e.g. three names answered
        // with PERMISSION_DENIED give [-1, -1, -1].
        shadowOf(main).receiveResult(prompt, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.size) { result }))
        // Idles again so the activity's permission callback runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun started(screen: Class<*>): Intent {
        val intent = shadowOf(main).nextStartedActivity
        // component!! fails on an implicit intent, and the class name must then match the expected
        // screen exactly.
        assertEquals(screen.name, intent.component!!.className)
        return intent
    }
}
