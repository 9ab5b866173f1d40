/*
 * Only RATIO_4_3 is defined here; CameraX's AspectRatio also has RATIO_16_9.
 */
package androidx.camera.core;

/** Part of the CameraX stand-in (see {@link ImageCapture}): the aspect ratio constants. */
public final class AspectRatio {
    public static final int RATIO_4_3 = 0;

    private AspectRatio() {
    }
}
