// Stand-in for SuperTextView's image Engine (com.coorchice.library.image_engine, not served by
// any registry here): the loader the app installs to fetch the pictures of setUrlImage.
package com.coorchice.library.image_engine;

import com.coorchice.library.ImageEngine;

public interface Engine {
    /** Loads [url] and hands the picture to [callback] on the main thread. */
    void load(String url, ImageEngine.Callback callback);
}
