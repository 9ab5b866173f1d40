/*
 * Reloads the document for activity.docId whenever the observed value changes; neither the kind
 * code nor the emitted value changes what it does.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import androidx.lifecycle.Observer

class DocManagerDetailObserver(
        private val kind: Int,
        private val activity: DocManagerDetailActivity
) : Observer<Int> {

    override fun onChanged(res: Int) {
        when (kind) {
            0 -> {
                activity.viewModel.getDocData(activity.docId)
            }
            else -> {
                activity.viewModel.getDocData(activity.docId)
            }
        }
    }
}
