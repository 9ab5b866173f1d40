/*
 * Collects one Word document path string and shares it through ShareHelper on the channel fixed
 * when the collector was built. It follows PdfShareCollector step for step: clear loading, stop on
 * an empty path, then branch on type. emit completes without suspending and returns Unit.INSTANCE,
 * so the Continuation is not used.
 */
package com.seldeno.aggocr.ui.docmanager.manager.text;

import androidx.annotation.NonNull;

import app.analytics.ShareHelper;
import kotlin.Unit;
import com.seldeno.aggocr.AppConst;
import com.seldeno.lib_base.ext.CoroutineExt;
import com.seldeno.lib_base.ext.ViewExt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * 文字编辑分享
 */
public final class DocxShareCollector implements FlowCollector {

    /**
     * One of the AppConst SHARE_CHANNEL values, compared in emit against the three known channels.
     */
    public final int type;
    @NonNull
    public final DocManagerTextActivity activity;

    public DocxShareCollector(int type, @NonNull final DocManagerTextActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Any emission that is not a String fails at this cast with a ClassCastException.
        String path = (String) value;
        // Loading is hidden first, so an empty result still clears it.
        ViewExt.dismissLoading();
        // A null or empty path means there is nothing to share.
        if (path == null || path.isEmpty()) {
            return Unit.INSTANCE;
        }
        // Reached only with a non-empty path, after the early return above.
        CoroutineExt.requireValue(path, "docx.path");
        // Same channel mapping as PdfShareCollector but with the Word document MIME type; unknown
        // channels share nothing.
        if (type == AppConst.SHARE_CHANNEL_WECHAT) {
            // The WeChat branch takes no MIME type, unlike the other two branches.
            ShareHelper.shareToWeChat(activity, path);
        } else if (type == AppConst.SHARE_CHANNEL_QQ) {
            ShareHelper.shareFile(activity, path, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        } else if (type == AppConst.SHARE_CHANNEL_SYSTEM) {
            ShareHelper.shareBox(activity, path, "application/vnd.openxmlformats-officedocument.wordprocessingml.document", null, null);
        }
        return Unit.INSTANCE;
    }
}
