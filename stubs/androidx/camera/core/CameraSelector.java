/*
 * This selector only stores its lens facing, and nothing reads it; CameraX's selector filters the
 * device's cameras by it.
 */
package androidx.camera.core;

/** Part of the CameraX stand-in (see {@link ImageCapture}): which camera to open. */
public final class CameraSelector {
    public static final int LENS_FACING_BACK = 1;
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(LENS_FACING_BACK);

    private final int lensFacing;

    private CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}
