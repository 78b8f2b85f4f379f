// Part of the stand-in for the app's server (see StubServer.kt): kysdk's requests, relative to its
// BaseUrl.baseUrl: the device's binding (mirrors), the version check and download, and the
// portrait upload, whose signed Authorization header is checked.
package com.bellabex.host.server

import java.util.Base64

class DeviceApi(private val s: StubServer) {
    private val st get() = s.state

    fun register() {
        s.route("api/v2/mirrors") { req ->
            val deviceNo = req.need("device_no", "缺少设备编号")
            arr(st.mirrors.values.filter { it.deviceNo == deviceNo }.map {
                obj(
                    "mirror_id" to it.id,
                    "device_no" to it.deviceNo,
                    "device_model" to it.deviceModel,
                    "model" to it.model,
                    "created_at" to fmtTime(it.createdAt),
                )
            })
        }
        s.route("version/getVersionCode") { req ->
            val code = req.need("pro_code", "缺少产品编码")
            st.seed.arr("kyVersions").filter { it.getString("pro_code") == code }
                .maxByOrNull { it.getString("versionCode").toIntOrNull() ?: 0 }
                ?.let {
                    obj(
                        "versionCode" to it.getString("versionCode"),
                        "versionName" to it.getString("versionName"),
                        "status" to it.getString("status"),
                        "detail" to it.getString("detail"),
                    )
                }
        }
        s.route("version/downLoad") { req ->
            val code = req.need("pro_code", "缺少产品编码")
            val versionCode = req.need("versionCode", "缺少版本号")
            st.seed.arr("kyVersions").firstOrNull { it.getString("pro_code") == code && it.getString("versionCode") == versionCode }
                ?: refuse("版本不存在")
            RawResponse(200, APK, s.apk("version/downLoad/$code-$versionCode.apk"))
        }
        s.route("generation/ky/img2img") { req ->
            val mid = req.needInt("mid", "缺少设备ID")
            val mirror = st.mirrors[mid] ?: refuse("设备未绑定")
            checkSignature(req, mirror.deviceNo)
            val gameId = req.need("game_id", "缺少游戏ID")
            val b64 = req.need("img_base64", "缺少图片")
            val bytes = try {
                Base64.getMimeDecoder().decode(b64.substringAfter("base64,"))
            } catch (e: IllegalArgumentException) {
                refuse("图片格式错误")
            }
            if (bytes.isEmpty()) refuse("图片格式错误")
            val name = "${st.nextId()}.png"
            st.uploads[name] = Stored("image/png", bytes)
            // No image model is here: the stored upload is all this answers with.
            obj("mid" to mid, "game_id" to gameId, "url" to "${s.httpBase}uploads/$name")
        }
    }

    /**
     * kysdk signs a POST with Authorization = md5(md5("key:value" of each field but img_base64, in
     * the order sent, then the device's MAC)); a wrong one is answered with kysdk's code 4.
     */
    private fun checkSignature(req: Req, deviceNo: String) {
        val plain = StringBuilder()
        for ((k, v) in req.params) if (k != "img_base64") plain.append(k).append(':').append(v)
        plain.append(deviceNo)
        val expected = md5Hex(md5Hex(plain.toString()))
        if (req.headerValues("authorization").none { it.trim().equals(expected, true) }) throw ApiError(4, "签名校验失败,请重新绑定设备")
    }
}
