/*
 * Builds the two permission-explanation dialogs, one for the camera and one for storage, as
 * extensions on FragmentActivity. Each function fills a PermissionDialog with shared title and
 * button strings and its own content string. It also makes the dialog non-cancelable and attaches
 * a decline handler that reports analytics events. The dialog is returned for the caller to show
 * and to give a confirm action, since only the cancel action is set here.
 */
package com.seldeno.aggocr.ext

import app.analytics.EventReporter
import androidx.fragment.app.FragmentActivity
import com.seldeno.aggocr.R
import com.seldeno.aggocr.widget.dialog.PermissionDialog

/**
 * Create a [PermissionDialog] with camera permission.
 *
 * @receiver [FragmentActivity]
 * @return [PermissionDialog]
 */
fun FragmentActivity.createCameraPermissionDialog(): PermissionDialog {
    // The title, cancel and confirm strings are the same for both dialogs; only the content string
    // and the event names differ.
    return PermissionDialog(this).apply {
        title = getString(R.string.permission_dia_title)
        content = getString(R.string.camera_permission_content)
        cancelText = getString(R.string.not_permission)
        confirmText = getString(R.string.allow_permission)
        // Not cancelable, so the dialog closes only through one of its buttons.
        setCancelable(false)

        // Only declining is reported: one event per click and one through logEventOnce.
        onCancelClick = {
            EventReporter.logEvent("aiqnsmw_sqauth_xiangji_gn_no_click")
            EventReporter.logEventOnce("aiqnsmw_auth_xiangji_gn_no_user")
        }
    }
}

/**
 * Create a [PermissionDialog] with storage permission.
 *
 * @receiver [FragmentActivity]
 * @return [PermissionDialog]
 */
fun FragmentActivity.createSdPermissionDialog(): PermissionDialog {
    // The structure mirrors the camera dialog, so a change to the shared wording, cancelability or
    // reporting needs making in both functions.
    return PermissionDialog(this).apply {
        title = getString(R.string.permission_dia_title)
        content = getString(R.string.sd_permission_content)
        cancelText = getString(R.string.not_permission)
        confirmText = getString(R.string.allow_permission)
        setCancelable(false)

        // Same reporting as the camera dialog, with storage event names.
        onCancelClick = {
            EventReporter.logEvent("aiqnsmw_sqauth_sdcard_gn_no_click")
            EventReporter.logEventOnce("aiqnsmw_auth_sdcard_gn_no_user")
        }
    }
}
