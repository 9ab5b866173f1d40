package androidx.camera.core;

import android.graphics.Bitmap;

/**
 * Part of the CameraX stand-in (see {@link ImageCapture}): the live preview. The lens's picture is
 * handed to the surface provider (a PreviewView) as its frame.
 */
public final class Preview extends UseCase {

    /** Shows the frames of a preview. */
    public interface SurfaceProvider {
        void onSurfaceRequested(Bitmap frame);
    }

    private Preview() {
    }

    /**
     * Hands the provider one still bitmap at once, whereas CameraX streams frames through a
     * SurfaceRequest.
     */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        if (surfaceProvider != null) {
            surfaceProvider.onSurfaceRequested(Lens.picture());
        }
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
