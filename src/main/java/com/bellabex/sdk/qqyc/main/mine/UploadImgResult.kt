package com.bellabex.sdk.qqyc.main.mine

import com.alibaba.fastjson.JSONObject
import com.bellabex.sdk.qqyc.model.UpdateFileEntity

fun MineActivityVM.postUploadImgResult(resultStr: String?) {
    // Without an empty check, null or empty text still reaches the parser and is posted.
    uploadImgResult.postValue(JSONObject.parseObject(resultStr, UpdateFileEntity::class.java))
}
