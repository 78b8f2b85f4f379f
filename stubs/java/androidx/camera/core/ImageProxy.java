/*
 * Stand-in for CameraX's androidx.camera.core.ImageProxy (CameraX is replaced here by a plain
 * stand-in): one camera frame handed to an analyzer. Only the members used.
 */
package androidx.camera.core;

import android.graphics.Bitmap;

public interface ImageProxy extends AutoCloseable {
    int getWidth();

    int getHeight();

    Bitmap toBitmap();

    @Override
    void close();
}
