package com.bellabex.sdk.qqyc.utils

import android.app.Application
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.coorchice.library.ImageEngine
import com.coorchice.library.image_engine.Engine

/**
 * SuperTextView image loading (setUrlImage) through Glide, with the application context.
 */
class GlideSuperTextEngine(private val application: Application) : Engine {

    override fun load(url: String?, callback: ImageEngine.Callback) {
        Glide.with(application).load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                callback.onCompleted(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }
}
