/*
 * Handles a cancel click on a PermissionDialog. After passing the shared 300 ms debounce on
 * ViewExt.lastClickTime, it dismisses the dialog when autoDismiss is true, then runs the optional
 * onCancelClick callback.
 */
package com.seldeno.aggocr.widget.dialog;

import android.view.View;
import com.seldeno.lib_base.ext.ViewExt;
import log.Logger;

public final class DialogCancelClickListener implements View.OnClickListener {
    public final PermissionDialog dialog;

    @Override
    public final void onClick(View view) {
        long timeStamp = System.currentTimeMillis();
        // Ignore clicks that follow the previous one within 300 ms
        if (timeStamp - ViewExt.lastClickTime > 300L) {
            // dismiss() is called before the callback, so the callback always runs after the
            // dismissal when autoDismiss is set.
            if (dialog.autoDismiss) {
                dialog.dismiss();
            }
            final kotlin.jvm.functions.Function0<kotlin.Unit> callback = dialog.onCancelClick;
            // The callback may be null. The click then only dismisses, or only updates
            // lastClickTime when autoDismiss is false.
            if (callback != null) {
                callback.invoke();
            }
            ViewExt.lastClickTime = timeStamp;
        } else {
            Logger.log("ViewExt", "点击过快，请稍等");
        }
    }

    public DialogCancelClickListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }
}
