/*
 * Handles OpenCV loader callbacks by logging the status code passed to onManagerConnected, without
 * calling super in either override. The install request handler is left empty.
 */
package com.seldeno.aggocr.ui.main;

import android.content.Context;

import log.Logger;
import opencv.BaseLoaderCallback;
import opencv.InstallCallbackInterface;

public final class OpenCvLoaderCallback extends BaseLoaderCallback {

    @Override
    public final void onPackageInstall(int i, InstallCallbackInterface installCallbackInterface) {
    }

    @Override
    public final void onManagerConnected(int status) {
        Logger.log("OpenCVLoader onManagerConnected ---- status = " + status);
    }

    public OpenCvLoaderCallback(Context context) {
        super(context);
    }
}
