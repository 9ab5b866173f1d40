/*
 * Handles the two clickable areas of the media selector: kind 0 is the label that finishes
 * selection, and any other kind toggles the select-all checkbox. Finishing copies that checkbox
 * into each picked item's autoCrop flag. It then either returns the list as the activity result or
 * posts it on the home import event, depending on the activity's action, and closes the screen.
 */
package com.seldeno.aggocr.ui.mediaselector

import android.app.Activity
import android.content.Intent
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus

class MediaSelectorClickListener(val owner: MediaSelectorActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                owner.let {
                    // With no selection (none yet, or all unpicked), the click does nothing and the
                    // screen stays open.
                    it.viewModel.selectedItems.value?.takeIf { items -> items.isNotEmpty() }?.let { items ->
                        items.forEach { data ->
                            data.autoCrop = it.binding.selectAllCheckBox.isChecked
                        }
                        if (it.action == 1) {
                            val data = Intent().apply {
                                putParcelableArrayListExtra("key_result", items)
                            }
                            it.setResult(Activity.RESULT_OK, data)
                        } else {
                            LiveEventBus.get(
                                "event_home_import_pic",
                                ArrayList::class.java
                            )
                                .post(items)
                        }
                        it.finish()
                    }
                }
            }
            else -> {
                // Only the checkbox state changes here; it is read into autoCrop when the
                // selection is finished.
                owner.binding.selectAllCheckBox.isChecked =
                    owner.binding.selectAllCheckBox.isChecked.not()
            }
        }
    }

}
