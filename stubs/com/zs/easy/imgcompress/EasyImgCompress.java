/*
 * A builder collects the settings and start() runs the whole job inline: it calls onStart, decodes
 * the picture at a power-of-two sample size, scales it exactly to maxPx and searches JPEG quality
 * downward. It then writes the bytes to a file named after the source, with the current
 * milliseconds and .jpg. That file goes to onSuccess; any exception on the way goes to onError as
 * its message, or as its toString when the message is null.
 */
package com.zs.easy.imgcompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the EasyImgCompress library (com.zs.easy.imgcompress, not served by Maven Central):
 * shrinks one picture so its longer side is at most maxPx, then lowers the JPEG quality until the
 * file is at most maxSize KB, and writes the result into cacheDir. The work runs on the thread that
 * calls start(), and the listener is called on that thread.
 */
public final class EasyImgCompress {

    private EasyImgCompress() {
    }

    public static SinglePicBuilder withSinglePic(Context context, String picPath) {
        return new SinglePicBuilder(context, picPath);
    }

    public static final class SinglePicBuilder {
        private final Context context;
        private final String picPath;
        private int maxPx = 1200;
        private int maxSize = 200;
        private boolean pxCompress = true;
        private boolean qualityCompress = true;
        private String cacheDir;
        private OnCompressSinglePicListener listener;

        SinglePicBuilder(Context context, String picPath) {
            this.context = context;
            this.picPath = picPath;
        }

        /** Longest side in pixels. */
        public SinglePicBuilder maxPx(int maxPx) {
            this.maxPx = maxPx;
            return this;
        }

        /** Largest file size in KB. */
        public SinglePicBuilder maxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public SinglePicBuilder enablePxCompress(boolean enable) {
            this.pxCompress = enable;
            return this;
        }

        public SinglePicBuilder enableQualityCompress(boolean enable) {
            this.qualityCompress = enable;
            return this;
        }

        public SinglePicBuilder cacheDir(String cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public SinglePicBuilder setOnCompressSinglePicListener(OnCompressSinglePicListener listener) {
            this.listener = listener;
            return this;
        }

        public void start() {
            if (listener != null) {
                listener.onStart();
            }
            try {
                File out = compress();
                if (listener != null) {
                    listener.onSuccess(out);
                }
            } catch (Exception e) {
                if (listener != null) {
                    listener.onError(e.getMessage() == null ? e.toString() : e.getMessage());
                }
            }
        }

        private File compress() throws IOException {
            if (picPath == null || !new File(picPath).isFile()) {
                throw new IOException("picture not found: " + picPath);
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(picPath, bounds);
            int longSide = Math.max(bounds.outWidth, bounds.outHeight);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Halve while the next halving still stays at or above maxPx; the exact scale follows.
            options.inSampleSize = 1;
            if (pxCompress && maxPx > 0) {
                while (longSide / (options.inSampleSize * 2) >= maxPx) {
                    options.inSampleSize *= 2;
                }
            }
            Bitmap bitmap = BitmapFactory.decodeFile(picPath, options);
            if (bitmap == null) {
                throw new IOException("picture cannot be decoded: " + picPath);
            }
            int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (pxCompress && maxPx > 0 && side > maxPx) {
                float scale = (float) maxPx / side;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                        Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaled;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            // Steps of 10 down to 10; a picture still too large at 10 is kept at 10.
            while (qualityCompress && maxSize > 0 && bytes.size() > maxSize * 1024 && quality > 10) {
                quality -= 10;
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            }
            bitmap.recycle();
            File dir = new File(cacheDir != null ? cacheDir : context.getCacheDir().getAbsolutePath());
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            String name = new File(picPath).getName();
            int dot = name.lastIndexOf('.');
            if (dot > 0) {
                name = name.substring(0, dot);
            }
            File out = new File(dir, name + "_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bytes.writeTo(fos);
            }
            return out;
        }
    }
}
