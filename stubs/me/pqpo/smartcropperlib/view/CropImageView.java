package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import me.pqpo.smartcropperlib.SmartCropper;

/**
 * Stand-in for SmartCropper's crop view (me.pqpo.smartcropperlib, not served by Maven Central): an
 * ImageView that shows the picture with a four-corner frame on top. The corners can be dragged, the
 * picture turned by a quarter, and the framed quadrilateral cut out. Points are in bitmap pixels,
 * ordered top-left, top-right, bottom-right, bottom-left.
 */
public class CropImageView extends AppCompatImageView {

    /** Told the corners after the user has let go of a dragged one. */
    public interface OnPointChangeListener {
        void onPointChange(Point[] points);
    }

    /** Told the turned picture and the corners carried over onto it. */
    public interface OnRotateListener {
        void onRotateSuccess(Point[] points, Bitmap newBitmap);
    }

    private Bitmap bitmap;
    private Point[] points;
    private int dragging = -1;
    private OnPointChangeListener pointChangeListener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchRadius;
    private final float cornerRadius;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute set only reaches the ImageView here, and the colours and sizes below are
     * fixed. SmartCropper's own view reads its line, mask, guide-line and magnifier settings from
     * XML attributes.
     */
    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        cornerRadius = 8 * density;
        setScaleType(ScaleType.FIT_CENTER);
        linePaint.setColor(Color.parseColor("#FF2F80ED"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        points = null;
        invalidate();
    }

    /** Frames the whole picture. */
    public void setFullImgCrop() {
        if (bitmap == null) {
            return;
        }
        points = fullImagePoints(bitmap);
        invalidate();
    }

    /** Frames the given corners; there must be a picture and exactly four corners. */
    public void setCropPoints(Point[] cropPoints) {
        if (bitmap == null) {
            throw new IllegalStateException("No bitmap to crop");
        }
        if (cropPoints == null || cropPoints.length != 4) {
            throw new IllegalArgumentException("The length of cropPoints must be 4");
        }
        points = copy(cropPoints);
        invalidate();
    }

    /** The framed corners; the whole picture when none were set, empty without a picture. */
    public Point[] getCropPoints() {
        if (points != null) {
            return copy(points);
        }
        return bitmap == null ? new Point[0] : fullImagePoints(bitmap);
    }

    public void setOnPointChangeListener(OnPointChangeListener listener) {
        pointChangeListener = listener;
    }

    /** Turns the picture a quarter to the left, corners included. */
    public void rotateLeft(OnRotateListener listener) {
        rotate(-90, listener);
    }

    /** Turns the picture a quarter to the right, corners included. */
    public void rotateRight(OnRotateListener listener) {
        rotate(90, listener);
    }

    /** The framed quadrilateral cut out as an upright picture. */
    public Bitmap crop() {
        return SmartCropper.crop(bitmap, getCropPoints());
    }

    private void rotate(int degrees, OnRotateListener listener) {
        if (bitmap == null) {
            return;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        Point[] old = getCropPoints();
        Point[] moved = new Point[4];
        for (int i = 0; i < 4; i++) {
            // A right turn takes the old bottom-left corner to the top-left, a left turn the old
            // top-right; each point moves with the picture.
            Point p = old[degrees > 0 ? (i + 3) % 4 : (i + 1) % 4];
            moved[i] = degrees > 0 ? new Point(h - p.y, p.x) : new Point(p.y, w - p.x);
        }
        setImageBitmap(turned);
        points = moved;
        invalidate();
        if (listener != null) {
            listener.onRotateSuccess(copy(moved), turned);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || points == null) {
            return;
        }
        float[] view = toView(points);
        Path path = new Path();
        path.moveTo(view[0], view[1]);
        for (int i = 1; i < 4; i++) {
            path.lineTo(view[i * 2], view[i * 2 + 1]);
        }
        path.close();
        canvas.drawPath(path, linePaint);
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(view[i * 2], view[i * 2 + 1], cornerRadius, cornerPaint);
            canvas.drawCircle(view[i * 2], view[i * 2 + 1], cornerRadius, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || points == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                dragging = nearestCorner(event.getX(), event.getY());
                if (dragging < 0) {
                    return super.onTouchEvent(event);
                }
                // Keeps a surrounding pager from taking the drag over.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragging < 0) {
                    return super.onTouchEvent(event);
                }
                points[dragging] = toBitmap(event.getX(), event.getY());
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (dragging < 0) {
                    return super.onTouchEvent(event);
                }
                dragging = -1;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (pointChangeListener != null) {
                    pointChangeListener.onPointChange(copy(points));
                }
                return true;
            }
            default:
                return dragging >= 0 || super.onTouchEvent(event);
        }
    }

    private int nearestCorner(float x, float y) {
        float[] view = toView(points);
        int best = -1;
        double bestDistance = touchRadius;
        for (int i = 0; i < 4; i++) {
            double d = Math.hypot(view[i * 2] - x, view[i * 2 + 1] - y);
            if (d <= bestDistance) {
                best = i;
                bestDistance = d;
            }
        }
        return best;
    }

    /** Bitmap pixels to view coordinates, through the matrix the ImageView draws with. */
    private float[] toView(Point[] pts) {
        float[] out = new float[8];
        for (int i = 0; i < 4; i++) {
            out[i * 2] = pts[i].x;
            out[i * 2 + 1] = pts[i].y;
        }
        getImageMatrix().mapPoints(out);
        for (int i = 0; i < 4; i++) {
            out[i * 2] += getPaddingLeft();
            out[i * 2 + 1] += getPaddingTop();
        }
        return out;
    }

    /** A touch in the view to the bitmap pixel under it, kept inside the picture. */
    private Point toBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] p = {x - getPaddingLeft(), y - getPaddingTop()};
        inverse.mapPoints(p);
        int px = Math.round(Math.max(0, Math.min(bitmap.getWidth(), p[0])));
        int py = Math.round(Math.max(0, Math.min(bitmap.getHeight(), p[1])));
        return new Point(px, py);
    }

    private static Point[] fullImagePoints(Bitmap bm) {
        int w = bm.getWidth(), h = bm.getHeight();
        return new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
    }

    private static Point[] copy(Point[] pts) {
        Point[] out = new Point[pts.length];
        for (int i = 0; i < pts.length; i++) {
            out[i] = new Point(pts[i]);
        }
        return out;
    }
}
