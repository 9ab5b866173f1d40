package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Part of the CameraX stand-in (see androidx.camera.core.ImageCapture): the provider of the one back
 * camera. It is ready at once; the bound camera has no torch to light.
 */
public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new Ready<>(INSTANCE);
    }

    /**
     * Ignores its arguments and returns a camera whose torch call does nothing; CameraX binds the
     * use cases to the owner's lifecycle.
     */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector,
                                  UseCase... useCases) {
        CameraControl control = torch -> {
        };
        return () -> control;
    }

    /**
     * Does nothing here; CameraX unbinds every bound use case.
     */
    public void unbindAll() {
    }

    /** A future that already has its value. */
    private static final class Ready<V> implements ListenableFuture<V> {
        private final V value;

        Ready(V value) {
            this.value = value;
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public V get() {
            return value;
        }

        @Override
        public V get(long timeout, TimeUnit unit) {
            return value;
        }
    }
}
