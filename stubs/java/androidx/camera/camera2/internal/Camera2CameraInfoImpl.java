/*
 * Stand-in for CameraX's androidx.camera.camera2.internal.Camera2CameraInfoImpl (CameraX is replaced
 * here by a plain stand-in): a camera of android.hardware.camera2.CameraManager seen as a CameraX
 * CameraInfo.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCharacteristics;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;

public final class Camera2CameraInfoImpl implements CameraInfo {
    private final String cameraId;
    private final CameraCharacteristics characteristics;

    public Camera2CameraInfoImpl(String cameraId, CameraCharacteristics characteristics) {
        this.cameraId = cameraId;
        this.characteristics = characteristics;
    }

    public String getCameraId() {
        return cameraId;
    }

    public CameraCharacteristics getCameraCharacteristics() {
        return characteristics;
    }

    @Override
    public int getLensFacing() {
        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
        // A missing LENS_FACING, or a value with no case below, gives EXTERNAL in this stub, while
        // CameraX's Camera2CameraInfoImpl throws IllegalArgumentException.
        if (facing == null) {
            return CameraSelector.LENS_FACING_EXTERNAL;
        }
        switch (facing) {
            case CameraCharacteristics.LENS_FACING_FRONT:
                return CameraSelector.LENS_FACING_FRONT;
            case CameraCharacteristics.LENS_FACING_BACK:
                return CameraSelector.LENS_FACING_BACK;
            default:
                return CameraSelector.LENS_FACING_EXTERNAL;
        }
    }
}
