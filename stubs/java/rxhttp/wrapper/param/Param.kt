/*
 * Stand-in for RxHttp's (rxhttp 3.x, not served here) rxhttp.wrapper.param.Param: one request's method,
 * url, parameters, headers and files. Written from its callers: the generated rxhttp.RxHttp calls of
 * kysdk/qqyc BaseViewModel and kysdk BaseAcitivty (add, addAll, addHeader, addFile) and the
 * param-assembly hook of qqyc net/RxHttpManager (addHeader).
 */
package rxhttp.wrapper.param

import com.google.gson.Gson
import java.io.File
import java.net.URLConnection
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@Suppress("UNCHECKED_CAST")
abstract class Param<P : Param<P>> internal constructor(
    val url: String,
    val method: String,
    private val bodyType: BodyType,
) {

    /** How the parameters travel: in the query, as a JSON body, or as a form. */
    enum class BodyType { QUERY, JSON, FORM }

    private val params = LinkedHashMap<String, Any?>()
    private val headers = Headers.Builder()
    private val files = ArrayList<Pair<String, File>>()

    fun add(key: String, value: Any?): P {
        params[key] = value
        return this as P
    }

    fun addAll(map: Map<String, *>): P {
        for ((key, value) in map) params[key] = value
        return this as P
    }

    /** A null value adds no header (the channel header is null for an APK without a channel). */
    fun addHeader(key: String, value: String?): P {
        // A null value is skipped here; RxHttp hands it to OkHttp's Headers.Builder.add, which
        // rejects null.
        if (value != null) headers.add(key, value)
        return this as P
    }

    fun addFile(key: String, file: File): P {
        files.add(key to file)
        return this as P
    }

    internal fun buildRequest(): Request {
        val builder = Request.Builder().headers(headers.build())
        when (bodyType) {
            BodyType.QUERY -> {
                val urlBuilder = url.toHttpUrl().newBuilder()
                for ((key, value) in params) {
                    if (value != null) urlBuilder.addQueryParameter(key, value.toString())
                }
                builder.url(urlBuilder.build()).method(method, null)
            }
            BodyType.JSON -> {
                val json = Gson().toJson(params)
                builder.url(url).method(method, json.toRequestBody(JSON_TYPE))
            }
            BodyType.FORM -> builder.url(url).method(method, formBody())
        }
        return builder.build()
    }

    private fun formBody(): RequestBody {
        if (files.isEmpty()) {
            val form = FormBody.Builder()
            for ((key, value) in params) {
                if (value != null) form.add(key, value.toString())
            }
            return form.build()
        }
        val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
        for ((key, value) in params) {
            if (value != null) multipart.addFormDataPart(key, value.toString())
        }
        for ((key, file) in files) {
            val type = (URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream").toMediaType()
            multipart.addFormDataPart(key, file.name, file.asRequestBody(type))
        }
        return multipart.build()
    }

    /** Text of the body for the debug log. */
    internal fun describeBody(): String = when (bodyType) {
        BodyType.QUERY -> ""
        BodyType.JSON -> Gson().toJson(params)
        BodyType.FORM -> "$params " + files.joinToString { it.first + "=" + it.second }
    }

    private companion object {
        val JSON_TYPE = "application/json; charset=utf-8".toMediaType()
    }
}

/** The one concrete Param of this stand-in; RxHttp creates it. */
class RequestParam internal constructor(url: String, method: String, bodyType: Param.BodyType) :
    Param<RequestParam>(url, method, bodyType)
