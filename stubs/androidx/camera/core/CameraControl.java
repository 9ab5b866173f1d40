package androidx.camera.core;

/** Part of the CameraX stand-in (see {@link ImageCapture}): controls of an open camera. */
public interface CameraControl {
    /** Turns the torch on or off. */
    void enableTorch(boolean torch);
}
