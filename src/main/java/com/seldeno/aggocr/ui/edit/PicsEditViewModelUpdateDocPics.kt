/*
 * Runs updateDocPicsBody on the IO dispatcher, off the caller's thread.
 */
package com.seldeno.aggocr.ui.edit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PicsEditViewModel.updateDocPicsInBackground() {
    withContext(Dispatchers.IO) {
        updateDocPicsBody()
    }
}
