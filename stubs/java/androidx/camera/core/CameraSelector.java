/*
 * Stand-in for CameraX's androidx.camera.core.CameraSelector (CameraX is replaced here by a plain
 * stand-in): picks cameras by lens facing and by filters, in the order they were added. Only the
 * members the app uses.
 */
package androidx.camera.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CameraSelector {
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;
    public static final int LENS_FACING_EXTERNAL = 2;

    public static final CameraSelector DEFAULT_FRONT_CAMERA =
            new Builder().requireLensFacing(LENS_FACING_FRONT).build();
    public static final CameraSelector DEFAULT_BACK_CAMERA =
            new Builder().requireLensFacing(LENS_FACING_BACK).build();

    private final List<CameraFilter> filters;

    private CameraSelector(List<CameraFilter> filters) {
        this.filters = Collections.unmodifiableList(new ArrayList<>(filters));
    }

    /** The cameras out of cameraInfos that pass every filter of this selector. */
    public List<CameraInfo> filter(List<CameraInfo> cameraInfos) {
        List<CameraInfo> result = new ArrayList<>(cameraInfos);
        for (CameraFilter f : filters) {
            // Nothing checks that a filter returns only cameras from its input, unlike CameraX's
            // CameraSelector.filter, which throws IllegalArgumentException when a filter adds one.
            result = new ArrayList<>(f.filter(Collections.unmodifiableList(result)));
        }
        return result;
    }

    public static final class Builder {
        private final List<CameraFilter> filters = new ArrayList<>();

        public Builder requireLensFacing(int lensFacing) {
            filters.add(infos -> {
                List<CameraInfo> kept = new ArrayList<>();
                for (CameraInfo info : infos) {
                    if (info.getLensFacing() == lensFacing) {
                        kept.add(info);
                    }
                }
                return kept;
            });
            return this;
        }

        public Builder addCameraFilter(CameraFilter cameraFilter) {
            filters.add(cameraFilter);
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector(filters);
        }
    }
}
