/*
 * Converts dp and sp values to pixels using the system display metrics, and decodes a JPEG Image
 * into a Bitmap.
 */
package com.bellabex.kysdk.util

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.media.Image
import android.util.TypedValue

val Float.dp: Float
    get() {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this, Resources.getSystem().displayMetrics
        )
    }

val Int.dp: Int
    get() {
        // toInt truncates rather than rounds: 3 dp at density 2.625 is 7.875 px and becomes 7.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(), Resources.getSystem().displayMetrics
        ).toInt()
    }

val Int.sp: Float
    get() {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            this.toFloat(), Resources.getSystem().displayMetrics
        )
    }

@SuppressLint("UnsafeOptInUsageError")
fun imageProxyToBitmap(image: Image): Bitmap {
    // Only the first plane is read, since JPEG frames carry their whole compressed data there; any
    // other format throws.
    val buffer = image.planes[0].buffer
    val bytes = ByteArray(buffer.remaining())
    buffer.get(bytes)
    val type = image.format
    val bitmap = when (type) {
        ImageFormat.JPEG -> {
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
        else -> throw IllegalArgumentException("Unsupported image format: $type")
    }
    return bitmap
}
