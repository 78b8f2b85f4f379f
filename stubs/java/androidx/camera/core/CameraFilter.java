/*
 * Stand-in for CameraX's androidx.camera.core.CameraFilter (CameraX is replaced here by a plain
 * stand-in): narrows the cameras a CameraSelector may pick.
 */
package androidx.camera.core;

import java.util.List;

public interface CameraFilter {
    List<CameraInfo> filter(List<CameraInfo> cameraInfos);
}
