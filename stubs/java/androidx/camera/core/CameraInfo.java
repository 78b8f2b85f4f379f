/*
 * Stand-in for CameraX's androidx.camera.core.CameraInfo (CameraX is replaced here by a plain
 * stand-in with no camera pipeline): what is known about one camera. Only the members used.
 */
package androidx.camera.core;

public interface CameraInfo {
    /** One of CameraSelector.LENS_FACING_FRONT / LENS_FACING_BACK / LENS_FACING_EXTERNAL. */
    int getLensFacing();
}
