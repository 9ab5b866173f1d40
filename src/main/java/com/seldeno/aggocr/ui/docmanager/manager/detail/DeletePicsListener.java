package com.seldeno.aggocr.ui.docmanager.manager.detail;

import androidx.annotation.NonNull;

import com.seldeno.aggocr.widget.dialog.ConfirmDialog;
import com.seldeno.lib_base.ext.CoroutineExt;

/**
 * 确认删除图片
 */
public final class DeletePicsListener implements ConfirmDialog.ConfirmListener {

    @NonNull
    public final DocManagerDetailActivity activity;

    public DeletePicsListener(@NonNull final DocManagerDetailActivity activity) {this.activity = activity;}

    @Override
    public final void onConfirm() {
        DocManagerDetailViewModel model = activity.getViewModel();
        // Deletion is started on the activity's view model; onCancel does nothing, so cancelling
        // leaves the pictures unchanged.
        model.deletePics();
        // The selected pages are gone, so selection mode ends, as after the documents list's
        // delete.
        activity.getPicsAdapter().exitEditMode();
        activity.toggleEditMode();
    }

    @Override
    public final void onCancel() {}
}
