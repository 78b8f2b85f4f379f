// Stand-in for SuperTextView's ImageEngine (com.coorchice.library, not served by any registry
// here): holds the Engine the app installs, which SuperTextView.setUrlImage loads through.
package com.coorchice.library;

import android.graphics.drawable.Drawable;

import com.coorchice.library.image_engine.Engine;

public class ImageEngine {

    public interface Callback {
        void onCompleted(Drawable drawable);
    }

    private static Engine engine;

    public static void install(Engine engine) {
        ImageEngine.engine = engine;
    }

    static void load(String url, Callback callback) {
        if (engine == null) throw new IllegalStateException("ImageEngine.install(Engine) was not called");
        engine.load(url, callback);
    }
}
