/*
 * A static entry point for Java callers to BitmapUtil's decoder; it keeps no state and adds no
 * checks of its own.
 */
package image;

import android.graphics.Bitmap;

import com.seldeno.lib_base.utils.BitmapUtil;

/**
 * Decodes pictures from files for the document pipeline; the same decoding as
 * BitmapUtil.decodeBitmap.
 */
public final class BitmapLoader {

    /**
     * Private, so the class is used only through its static method.
     */
    private BitmapLoader() {
    }

    /** The picture at path, or null when the file is missing or is not a picture. */
    public static Bitmap decode(String path) {
        return BitmapUtil.INSTANCE.decodeBitmap(path);
    }
}
