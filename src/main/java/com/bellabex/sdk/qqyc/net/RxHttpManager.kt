/*
 * Sets up RxHttp with one OkHttp client that has a file-backed cookie store and long timeouts. It
 * also installs a hook that stamps the saved token and the install channel onto each request, so
 * requests sent before init runs lack both. Two private helpers inspect request bodies.
 */
package com.bellabex.sdk.qqyc.net

import android.app.Application

import com.blankj.utilcode.util.SPUtils
import com.bellabex.kysdk.util.unicodeUtils
import com.tencent.vasdolly.helper.ChannelReaderUtil

import java.io.EOFException
import java.io.File
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

import kotlin.text.Charsets

import okhttp3.OkHttpClient
import okhttp3.RequestBody

import okio.Buffer

import rxhttp.RxHttpPlugins
import rxhttp.wrapper.cookie.CookieStore

class RxHttpManager {

    fun init(context: Application?) {
        // context must be non-null or the !! throws; cookies are kept on disk under the external
        // cache dir.
        val file = File(context!!.externalCacheDir, "RxHttpCookie")

        val okHttpClient = OkHttpClient.Builder()
            .cookieJar(CookieStore(file))
            .connectTimeout(100 * 1000.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(100 * 1000.toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(100 * 1000.toLong(), TimeUnit.MILLISECONDS)
            .build()

        RxHttpPlugins
            .init(okHttpClient)
            .setDebug(true)
            .setResultDecoder { unicodeUtils.toString(it) }
            .setOnParamAssembly {
                // Runs as each request is assembled, so the token is read fresh every time; an
                // empty TOKEN adds no Authorization header.
                val string = SPUtils.getInstance().getString("TOKEN","")
                if (string != ""){
                    it?.addHeader("Authorization", "bearer $string")
                }
                // The channel is read from the APK per request; an empty one leaves the header
                // off.
                val channel = ChannelReaderUtil.getChannel(context)
                if (channel != ""){
                    it?.addHeader("channel", channel)
                }
            }
    }

    /**
     * Checks at most 16 code points in the first 64 bytes, copied so the source stays unread; tab
     * or newline pass, a NUL byte gives false.
     */
    private fun isProbablyUtf8(byteString: Buffer): Boolean {
        try {
            val prefix = Buffer()
            val byteCount = if (byteString.size < 64) byteString.size else 64
            byteString.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint: Int = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (_: EOFException) {
            return false // Truncated UTF-8 sequence.
        }
    }

    /**
     * Falls back to UTF-8 when the body, its content type or its charset is missing.
     */
    private fun getCharset(requestBody: RequestBody?): Charset {
        val contentType = requestBody?.contentType()
        return contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
    }
}
