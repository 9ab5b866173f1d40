package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Part of the CameraX stand-in (see {@link ImageCapture}), not of CameraX: what the back camera's
 * lens sees. This machine has no camera, so the run names the picture in the system property
 * {@code aggocr.cameraPicture} (an image file); without it the lens sees a plain drawn scene: a
 * white sheet with a few dark lines lying askew on a dark table.
 */
public final class Lens {
    public static final String PICTURE_PROPERTY = "aggocr.cameraPicture";

    private Lens() {
    }

    /** The picture in front of the lens now. */
    public static Bitmap picture() {
        String path = System.getProperty(PICTURE_PROPERTY);
        if (path != null && !path.isEmpty()) {
            Bitmap named = BitmapFactory.decodeFile(path);
            if (named == null) {
                throw new IllegalStateException("cannot read the camera picture " + path);
            }
            return named;
        }
        Bitmap scene = Bitmap.createBitmap(900, 1200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scene);
        canvas.drawColor(Color.rgb(48, 48, 48));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        Path sheet = new Path();
        sheet.moveTo(140, 170);
        sheet.lineTo(770, 200);
        sheet.lineTo(750, 1030);
        sheet.lineTo(110, 1000);
        sheet.close();
        canvas.drawPath(sheet, paint);
        paint.setColor(Color.rgb(60, 60, 60));
        paint.setStrokeWidth(14);
        for (int y = 300; y < 900; y += 90) {
            canvas.drawLine(220, y, 660, y + 20, paint);
        }
        return scene;
    }
}
