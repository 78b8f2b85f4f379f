/*
 * Relays Luban compression results to a picture-selector key-value callback, keyed by the source
 * path. Success passes the compressed file's absolute path and failure passes null. The start
 * event is ignored, and a null listener drops every result.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import top.zibin.luban.OnNewCompressListener

internal class PhotoCompressCallback(private val call: OnKeyValueResultCallbackListener?) :
    OnNewCompressListener {
    override fun onStart() {
    }

    override fun onSuccess(source: String, compressFile: File) {
        call?.onCallback(source, compressFile.absolutePath)
    }

    override fun onError(source: String, e: Throwable) {
        call?.onCallback(source, null)
    }
}
