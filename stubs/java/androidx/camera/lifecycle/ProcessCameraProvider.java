/*
 * Stand-in for CameraX's androidx.camera.lifecycle.ProcessCameraProvider (CameraX is replaced here
 * by a plain stand-in): lists the cameras of android.hardware.camera2.CameraManager and binds use
 * cases to one of them picked by a CameraSelector. There is no camera pipeline: the camera delivers
 * no frames unless deliverFrame hands one in (e.g. from a test), which then goes to every bound
 * ImageAnalysis whose lifecycle owner is at least STARTED.
 */
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import androidx.camera.camera2.internal.Camera2CameraInfoImpl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;

    private final Context context;
    private final List<Binding> bindings = new ArrayList<>();

    private static final class Binding {
        final LifecycleOwner owner;
        final CameraInfo camera;
        final UseCase useCase;

        Binding(LifecycleOwner owner, CameraInfo camera, UseCase useCase) {
            this.owner = owner;
            this.camera = camera;
            this.useCase = useCase;
        }
    }

    private ProcessCameraProvider(Context context) {
        this.context = context;
    }

    public static synchronized Future<ProcessCameraProvider> getInstance(Context context) {
        // One per process; a new application (each Robolectric test has its own) gets a new one
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ProcessCameraProvider(context.getApplicationContext());
        }
        return CompletableFuture.completedFuture(instance);
    }

    public List<CameraInfo> getAvailableCameraInfos() {
        List<CameraInfo> infos = new ArrayList<>();
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return infos;
        }
        try {
            for (String id : manager.getCameraIdList()) {
                infos.add(new Camera2CameraInfoImpl(id, manager.getCameraCharacteristics(id)));
            }
        } catch (CameraAccessException e) {
            return infos;
        }
        return infos;
    }

    /**
     * Binds the use cases to the first camera the selector picks.
     *
     * @throws IllegalArgumentException when the selector picks no camera
     */
    public synchronized void bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector,
            UseCase... useCases) {
        List<CameraInfo> picked = cameraSelector.filter(getAvailableCameraInfos());
        if (picked.isEmpty()) {
            throw new IllegalArgumentException(
                    "Provided camera selector unable to resolve a camera for the given use case");
        }
        for (UseCase useCase : useCases) {
            // A use case already bound to another lifecycle owner is moved here, while CameraX
            // throws IllegalStateException for it.
            unbind(useCase);
            bindings.add(new Binding(lifecycleOwner, picked.get(0), useCase));
        }
    }

    public synchronized void unbind(UseCase... useCases) {
        for (UseCase useCase : useCases) {
            bindings.removeIf(b -> b.useCase == useCase);
        }
    }

    public synchronized void unbindAll() {
        bindings.clear();
    }

    /** Stand-in only: the bound camera takes this frame (e.g. handed in by a test). */
    public void deliverFrame(Bitmap frame) {
        List<Binding> now;
        synchronized (this) {
            now = new ArrayList<>(bindings);
        }
        for (Binding b : now) {
            // Bindings stay after their owner is destroyed, unlike CameraX, which unbinds them
            // then; here they only stop getting frames.
            if (b.useCase instanceof ImageAnalysis
                    && b.owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                ((ImageAnalysis) b.useCase).deliver(new BitmapImageProxy(frame));
            }
        }
    }

    private static final class BitmapImageProxy implements ImageProxy {
        private final Bitmap bitmap;

        BitmapImageProxy(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public int getWidth() {
            return bitmap.getWidth();
        }

        @Override
        public int getHeight() {
            return bitmap.getHeight();
        }

        @Override
        public Bitmap toBitmap() {
            return bitmap;
        }

        /**
         * Closing does nothing and every analyzer gets the same Bitmap, unlike a CameraX frame,
         * whose close returns its buffer to the camera.
         */
        @Override
        public void close() {
        }
    }
}
