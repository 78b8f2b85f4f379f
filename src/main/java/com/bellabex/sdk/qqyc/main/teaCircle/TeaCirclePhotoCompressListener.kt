/*
 * Forwards compression results to an optional key-value callback, pairing the source path with the
 * compressed file's absolute path, or with null on error; start events and a null callback are
 * ignored.
 */
package com.bellabex.sdk.qqyc.main.teaCircle

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import top.zibin.luban.OnNewCompressListener

/**
 * 图片压缩监听
 */
class TeaCirclePhotoCompressListener(
    private val call: OnKeyValueResultCallbackListener?
) : OnNewCompressListener {

    override fun onStart() {}

    override fun onSuccess(source: String, compressFile: File) {
        call?.onCallback(source, compressFile.absolutePath)
    }

    override fun onError(source: String, e: Throwable) {
        call?.onCallback(source, null)
    }
}
