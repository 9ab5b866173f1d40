package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.core.Preview;

/**
 * Part of the CameraX stand-in (see androidx.camera.core.ImageCapture): the view that shows the
 * preview, here the frame the lens sees, filling the view.
 */
public class PreviewView extends FrameLayout {
    private final ImageView frame;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        frame = new ImageView(context);
        frame.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Puts a still bitmap in an ImageView; CameraX renders the live stream through a SurfaceView
     * or TextureView.
     */
    public Preview.SurfaceProvider getSurfaceProvider() {
        return (Bitmap picture) -> frame.setImageBitmap(picture);
    }
}
