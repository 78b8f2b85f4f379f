package com.bellabex.sdk.qqyc.main.teaCircle

import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.UpdateFileEntity

/**
 * Unlike the other handlers here, uploadImgResult observers must be ready to receive null.
 */
internal fun TeaCircleActivityVM.postUploadImg(result: String?) {
    // Posted without an emptiness check; fastjson yields null for null or empty text
    uploadImgResult.postValue(
        JSONObject.parseObject(
            result,
            UpdateFileEntity::class.java
        )
    )
}
