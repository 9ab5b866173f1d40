package me.pqpo.smartcropperlib;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.seldeno.lib_base.utils.BitmapUtil;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * Stand-in for the SmartCropper library (me.pqpo.smartcropperlib, not served by Maven Central):
 * finds a document's four corners and cuts the quadrilateral out as an upright rectangle, both
 * through OpenCV.
 */
public final class SmartCropper {
    private SmartCropper() {
    }

    /**
     * The document's corners in the bitmap, in the order top-left, top-right, bottom-right,
     * bottom-left; empty when none are found.
     */
    public static Point[] scan(Bitmap srcBmp) {
        if (srcBmp == null) {
            throw new IllegalArgumentException("srcBmp cannot be null");
        }
        return BitmapUtil.INSTANCE.findCorners(srcBmp);
    }

    /**
     * Warps the quadrilateral given by cropPoints (top-left, top-right, bottom-right, bottom-left)
     * onto a rectangle as wide and high as its longer opposite sides.
     */
    public static Bitmap crop(Bitmap srcBmp, Point[] cropPoints) {
        if (srcBmp == null || cropPoints == null) {
            throw new IllegalArgumentException("srcBmp and cropPoints cannot be null");
        }
        if (cropPoints.length != 4) {
            throw new IllegalArgumentException("The length of cropPoints must be 4");
        }
        Point tl = cropPoints[0], tr = cropPoints[1], br = cropPoints[2], bl = cropPoints[3];
        int width = (int) Math.round(Math.max(distance(tl, tr), distance(bl, br)));
        int height = (int) Math.round(Math.max(distance(tl, bl), distance(tr, br)));
        if (width < 1 || height < 1) {
            throw new IllegalArgumentException("cropPoints enclose no area");
        }
        Mat src = new Mat();
        Mat dst = new Mat();
        MatOfPoint2f from = new MatOfPoint2f(
                new org.opencv.core.Point(tl.x, tl.y), new org.opencv.core.Point(tr.x, tr.y),
                new org.opencv.core.Point(br.x, br.y), new org.opencv.core.Point(bl.x, bl.y));
        MatOfPoint2f to = new MatOfPoint2f(
                new org.opencv.core.Point(0, 0), new org.opencv.core.Point(width - 1, 0),
                new org.opencv.core.Point(width - 1, height - 1), new org.opencv.core.Point(0, height - 1));
        Mat transform = Imgproc.getPerspectiveTransform(from, to);
        try {
            Utils.bitmapToMat(srcBmp, src);
            Imgproc.warpPerspective(src, dst, transform, new Size(width, height));
            Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(dst, out);
            return out;
        } finally {
            src.release();
            dst.release();
            transform.release();
            from.release();
            to.release();
        }
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}
