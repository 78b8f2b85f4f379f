// Part of the stand-in for the app's server (see StubServer.kt): how a request is read (query
// string, JSON body, url-encoded or multipart form, bearer token) and how answers are built.
package com.bellabex.host.server

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.parser.Feature
import com.sun.net.httpserver.HttpExchange
import java.math.BigDecimal
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/** A refused request: answered as `{"code": code, "msg": msg}`. */
class ApiError(val code: Int, msg: String) : Exception(msg)

/** A refusal with the generic "refused" code 1. */
fun refuse(msg: String): Nothing = throw ApiError(1, msg)

/** An answer that is not the JSON envelope (files, images). */
class RawResponse(val status: Int, val contentType: String, val bytes: ByteArray)

class Upload(val fileName: String, val contentType: String, val bytes: ByteArray)

/** One HTTP request, its parameters merged from the query string and the body. */
class Req(
    val method: String,
    val path: String,
    /** Header name (lower case) → every value sent under it, in order. */
    val headers: Map<String, List<String>>,
    val params: JSONObject,
    val files: Map<String, Upload>,
) {
    fun header(name: String): String? = headers[name.lowercase()]?.firstOrNull()

    fun headerValues(name: String): List<String> = headers[name.lowercase()] ?: emptyList()

    /**
     * The token of `Authorization: bearer <token>`, or null. A kysdk request signed while a qqyc
     * user is logged in carries two Authorization headers; the bearer one is picked here.
     */
    fun bearer(): String? {
        for (h in headerValues("authorization")) {
            val parts = h.trim().split(Regex("\\s+"), limit = 2)
            if (parts.size == 2 && parts[0].equals("bearer", true)) return parts[1].trim().ifEmpty { null }
        }
        return null
    }

    /** A parameter as text; absent, empty and the text "null" all count as missing. */
    fun str(key: String): String? {
        val v = params[key] ?: return null
        val s = if (v is String) v else if (v is BigDecimal) v.stripTrailingZeros().toPlainString() else v.toString()
        return s.trim().takeIf { it.isNotEmpty() && it != "null" }
    }

    fun need(key: String, msg: String): String = str(key) ?: refuse(msg)

    fun int(key: String): Int? {
        val s = str(key) ?: return null
        return s.toIntOrNull() ?: s.toBigDecimalOrNull()?.let {
            if (it.stripTrailingZeros().scale() <= 0) it.toInt() else null
        }
    }

    /** An integer parameter that must be there and be a whole number. */
    fun needInt(key: String, msg: String): Int {
        if (str(key) == null) refuse(msg)
        return int(key) ?: refuse("参数${key}格式错误")
    }

    fun decimal(key: String): BigDecimal? = str(key)?.toBigDecimalOrNull()

    /** A list parameter: a JSON array, or text holding one ("[1,2]"), or "1,2". */
    fun list(key: String): List<Any?>? {
        val v = params[key] ?: return null
        if (v is List<*>) return v
        val s = str(key) ?: return null
        if (s.startsWith("[")) return try { JSON.parseArray(s) } catch (e: Exception) { refuse("参数${key}格式错误") }
        return s.split(',').map { it.trim() }.filter { it.isNotEmpty() }
    }

    fun intList(key: String): List<Int>? = list(key)?.map {
        it?.toString()?.toBigDecimalOrNull()?.toInt() ?: refuse("参数${key}格式错误")
    }

    /** A list of objects: a JSON array of objects, or text holding one. */
    fun objects(key: String): List<JSONObject>? = list(key)?.map {
        when (it) {
            is JSONObject -> it
            is Map<*, *> -> JSONObject(it.entries.associate { e -> e.key.toString() to e.value })
            is String -> try { JSON.parseObject(it) } catch (e: Exception) { refuse("参数${key}格式错误") }
            else -> refuse("参数${key}格式错误")
        }
    }

    companion object {
        fun read(ex: HttpExchange): Req {
            val headers = HashMap<String, MutableList<String>>()
            for ((k, v) in ex.requestHeaders) if (k != null) headers.getOrPut(k.lowercase()) { ArrayList() }.addAll(v)
            // Ordered, so kysdk's signature (key:value in the order sent) can be checked.
            val params = JSONObject(true)
            val files = HashMap<String, Upload>()
            ex.requestURI.rawQuery?.let { decodeForm(it, params) }
            val body = ex.requestBody.readBytes()
            val type = headers["content-type"]?.firstOrNull() ?: ""
            if (body.isNotEmpty()) {
                when {
                    type.startsWith("multipart/", true) -> parseMultipart(type, body, params, files)
                    type.startsWith("application/x-www-form-urlencoded", true) ->
                        decodeForm(String(body, StandardCharsets.UTF_8), params)
                    else -> {
                        val text = String(body, StandardCharsets.UTF_8).trim()
                        if (text.startsWith("{")) {
                            val json = try {
                                JSON.parseObject(text, Feature.OrderedField)
                            } catch (e: Exception) {
                                throw ApiError(400, "请求数据格式错误")
                            }
                            for ((k, v) in json) params[k] = v
                        } else if (text.isNotEmpty()) {
                            decodeForm(text, params)
                        }
                    }
                }
            }
            // httpEncryption's signing fields carry nothing the handlers use.
            params.remove("sign")
            params.remove("timestamp")
            val path = ex.requestURI.rawPath.trimStart('/')
            return Req(ex.requestMethod.uppercase(), path, headers, params, files)
        }

        private fun decodeForm(text: String, into: JSONObject) {
            for (pair in text.split('&')) {
                if (pair.isEmpty()) continue
                val i = pair.indexOf('=')
                val k = URLDecoder.decode(if (i < 0) pair else pair.substring(0, i), "UTF-8")
                val v = if (i < 0) "" else URLDecoder.decode(pair.substring(i + 1), "UTF-8")
                // A key sent twice keeps only its last value, whereas a standard form keeps every
                // value. A body field also replaces a query field of the same name, because the
                // query is read first.
                into[k] = v
            }
        }

        private fun parseMultipart(type: String, body: ByteArray, params: JSONObject, files: MutableMap<String, Upload>) {
            val boundary = Regex("boundary=\"?([^\";]+)\"?").find(type)?.groupValues?.get(1)
                ?: throw ApiError(400, "请求数据格式错误")
            val delim = "--$boundary".toByteArray(StandardCharsets.ISO_8859_1)
            var pos = indexOf(body, delim, 0)
            while (pos >= 0) {
                var start = pos + delim.size
                if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
                if (start + 1 < body.size && body[start] == '\r'.code.toByte()) start += 2
                val next = indexOf(body, delim, start)
                if (next < 0) break
                val headEnd = indexOf(body, "\r\n\r\n".toByteArray(), start)
                if (headEnd < 0 || headEnd > next) break
                val head = String(body, start, headEnd - start, StandardCharsets.UTF_8)
                var end = next
                if (end >= 2 && body[end - 2] == '\r'.code.toByte() && body[end - 1] == '\n'.code.toByte()) end -= 2
                val content = body.copyOfRange(headEnd + 4, end)
                val disp = head.lines().firstOrNull { it.startsWith("content-disposition", true) } ?: ""
                val name = Regex("(?<![A-Za-z])name=\"([^\"]*)\"").find(disp)?.groupValues?.get(1)
                val fileName = Regex("filename=\"([^\"]*)\"").find(disp)?.groupValues?.get(1)
                val partType = head.lines().firstOrNull { it.startsWith("content-type", true) }
                    ?.substringAfter(':')?.trim() ?: "application/octet-stream"
                // A name repeated across parts keeps only its last part, although
                // multipart/form-data lets one name carry several parts, such as several files
                // under one field. Text fields are always read as UTF-8, whatever charset a part's
                // Content-Type or a _charset_ field names.
                if (name != null) {
                    if (fileName != null) files[name] = Upload(fileName, partType, content)
                    else params[name] = String(content, StandardCharsets.UTF_8)
                }
                pos = next
            }
        }

        private fun indexOf(hay: ByteArray, needle: ByteArray, from: Int): Int {
            var i = from
            while (i <= hay.size - needle.size) {
                var j = 0
                while (j < needle.size && hay[i + j] == needle[j]) j++
                if (j == needle.size) return i
                i++
            }
            return -1
        }
    }
}

/** An ordered JSON object from pairs. */
fun obj(vararg pairs: Pair<String, Any?>): JSONObject {
    val o = JSONObject(true)
    for ((k, v) in pairs) o[k] = v
    return o
}

fun arr(items: Iterable<Any?>): JSONArray = JSONArray().apply { items.forEach { add(it) } }

/** The envelope both packages read: `code` 0 for success, `msg`, `data`. */
fun envelope(code: Int, msg: String, data: Any?): String {
    val o = obj("code" to code, "msg" to msg)
    if (data != null) o["data"] = data
    return o.toJSONString()
}

/** Lower-case hex MD5 of the UTF-8 text. */
fun md5Hex(text: String): String =
    MessageDigest.getInstance("MD5").digest(text.toByteArray(StandardCharsets.UTF_8)).joinToString("") { "%02x".format(it) }
