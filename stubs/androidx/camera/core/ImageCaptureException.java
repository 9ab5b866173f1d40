package androidx.camera.core;

/** Part of the CameraX stand-in (see {@link ImageCapture}): a capture that failed. */
public class ImageCaptureException extends Exception {
    /**
     * Takes no error code, unlike CameraX's exception, whose constructor starts with an
     * image-capture error code.
     */
    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
