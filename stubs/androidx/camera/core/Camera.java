/*
 * Only getCameraControl is declared; CameraX's Camera also has getCameraInfo.
 */
package androidx.camera.core;

/** Part of the CameraX stand-in (see {@link ImageCapture}): a camera bound to a lifecycle. */
public interface Camera {
    CameraControl getCameraControl();
}
