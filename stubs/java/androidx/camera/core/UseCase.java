/*
 * Stand-in for CameraX's androidx.camera.core.UseCase (CameraX is replaced here by a plain
 * stand-in): something a camera is bound to, here only ImageAnalysis.
 */
package androidx.camera.core;

/**
 * Empty, unlike CameraX's UseCase, which keeps its own config and bound camera.
 */
public abstract class UseCase {
}
