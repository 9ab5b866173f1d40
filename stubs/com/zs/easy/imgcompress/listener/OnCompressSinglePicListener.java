package com.zs.easy.imgcompress.listener;

import java.io.File;

/**
 * Stand-in for EasyImgCompress's single-picture callback (com.zs.easy.imgcompress, not served by
 * Maven Central). onStart comes first, then exactly one of onSuccess and onError.
 */
public interface OnCompressSinglePicListener {
    void onStart();

    void onSuccess(File file);

    void onError(String error);
}
