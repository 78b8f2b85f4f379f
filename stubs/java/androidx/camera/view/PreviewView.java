/*
 * Stand-in for CameraX's androidx.camera.view.PreviewView (CameraX is replaced here by a plain
 * stand-in): the view a camera preview is shown in, here a plain FrameLayout.
 */
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows nothing and has no getSurfaceProvider, unlike CameraX's PreviewView.
 */
public class PreviewView extends FrameLayout {
    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
