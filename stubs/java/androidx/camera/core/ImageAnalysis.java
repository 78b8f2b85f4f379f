/*
 * Stand-in for CameraX's androidx.camera.core.ImageAnalysis (CameraX is replaced here by a plain
 * stand-in): hands each frame of the bound camera to an analyzer on the analyzer's executor. The
 * stand-in camera delivers no frames of its own; ProcessCameraProvider.deliverFrame hands one in.
 */
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private Executor executor;
    private Analyzer analyzer;

    private ImageAnalysis() {
    }

    public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public synchronized void clearAnalyzer() {
        this.executor = null;
        this.analyzer = null;
    }

    /**
     * Stand-in plumbing: the camera's frame for this use case, passed to the analyzer on its
     * executor; dropped (closed) when no analyzer is set.
     */
    public void deliver(ImageProxy image) {
        Executor e;
        Analyzer a;
        synchronized (this) {
            e = executor;
            a = analyzer;
        }
        if (e == null || a == null) {
            image.close();
            return;
        }
        // Every frame is queued even while the analyzer still holds an unclosed earlier one, while
        // CameraX's default keep-only-latest strategy waits for that close.
        e.execute(() -> a.analyze(image));
    }

    public static final class Builder {
        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
