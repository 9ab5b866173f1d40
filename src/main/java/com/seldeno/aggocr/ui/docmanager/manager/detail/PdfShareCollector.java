/*
 * Collects one PDF path string and shares it through ShareHelper on the channel fixed when the
 * collector was built. Every emission clears the loading indicator. An empty path stops there;
 * otherwise type chooses the WeChat share, a file share or the system chooser, and the last two
 * are given the PDF MIME type. emit never suspends and returns Unit.INSTANCE directly, so the
 * Continuation is not used.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail;

import androidx.annotation.NonNull;

import app.analytics.ShareHelper;
import kotlin.Unit;
import com.seldeno.aggocr.AppConst;
import com.seldeno.lib_base.ext.CoroutineExt;
import com.seldeno.lib_base.ext.ViewExt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * 分享跳转
 */
public final class PdfShareCollector implements FlowCollector {

    /**
     * One of the AppConst SHARE_CHANNEL values, fixed for the collector's lifetime.
     */
    public final int type;
    @NonNull
    public final DocManagerDetailActivity activity;

    public PdfShareCollector(int type, @NonNull final DocManagerDetailActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Any emission that is not a String fails at this cast with a ClassCastException.
        String path = (String) value;
        // Loading is dismissed before the empty check, so it closes even when no PDF path arrives.
        ViewExt.dismissLoading();
        // A null or empty path shares nothing.
        if (path == null || path.isEmpty()) {
            return Unit.INSTANCE;
        }
        // Reached only after the early return, so this check always sees a non-empty path.
        CoroutineExt.requireValue(path, "pdf.path");
        // A type other than the three channels shares nothing but still returns normally.
        if (type == AppConst.SHARE_CHANNEL_WECHAT) {
            ShareHelper.shareToWeChat(activity, path);
        } else if (type == AppConst.SHARE_CHANNEL_QQ) {
            ShareHelper.shareFile(activity, path, "application/pdf");
        } else if (type == AppConst.SHARE_CHANNEL_SYSTEM) {
            ShareHelper.shareBox(activity, path, "application/pdf", null, null);
        }
        return Unit.INSTANCE;
    }
}
