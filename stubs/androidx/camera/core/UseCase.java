package androidx.camera.core;

/** Part of the CameraX stand-in (see {@link ImageCapture}): what can be bound to a camera. */
public abstract class UseCase {
}
