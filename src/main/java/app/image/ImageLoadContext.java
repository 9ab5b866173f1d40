/*
 * Bundles what an image-loading step needs into one holder: a query, Glide's byte-array pool, a
 * content resolver and the list of header parsers. Loading the class also builds a DefaultService
 * with argument 2 and keeps no reference to it.
 */
package app.image;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import app.service.DefaultService;

public final class ImageLoadContext {
    public final ImageQuery query;
    public final ArrayPool arrayPool;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> parsers;

    public ImageLoadContext(ArrayList parsers, ImageQuery query, ArrayPool arrayPool, ContentResolver contentResolver) {
        this.query = query;
        this.arrayPool = arrayPool;
        this.contentResolver = contentResolver;
        // The list is stored as passed, not copied, so the caller's later changes to it show
        // through.
        this.parsers = parsers;
    }

    static {
        new DefaultService(2);
    }

}
