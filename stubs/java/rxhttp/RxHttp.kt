/*
 * Stand-in for rxhttp.RxHttp, the class the RxHttp 3.x annotation processor generates (the library is
 * not served here). Written from its callers (kysdk/qqyc BaseViewModel, kysdk BaseAcitivty):
 * get/postJson/putJson/deleteJson/postForm(url) with add, addAll, addHeader, addFile; the request is
 * sent by toAwait/toAwaitString (Await.kt) with the OkHttpClient, decoder and param-assembly hook set
 * in RxHttpPlugins. A url that does not start with "http" goes after kysdk's BaseUrl.baseUrl (the
 * default domain).
 */
package rxhttp

import android.util.Log
import com.bellabex.kysdk.net.BaseUrl
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.param.Param
import rxhttp.wrapper.param.RequestParam

class RxHttp private constructor(val param: RequestParam) {

    fun add(key: String, value: Any?): RxHttp {
        param.add(key, value)
        return this
    }

    fun addAll(map: Map<String, *>): RxHttp {
        param.addAll(map)
        return this
    }

    fun addHeader(key: String, value: String?): RxHttp {
        param.addHeader(key, value)
        return this
    }

    fun addFile(key: String, file: File): RxHttp {
        param.addFile(key, file)
        return this
    }

    /**
     * Sends the request and returns the response body, after the result decoder. A transport
     * failure or a reply that is not 2xx throws.
     */
    internal suspend fun executeString(): String {
        val request = withContext(Dispatchers.IO) {
            RxHttpPlugins.onParamAssembly?.accept(param)
            param.buildRequest()
        }
        if (RxHttpPlugins.isDebug) {
            Log.d(TAG, "--> ${request.method} ${request.url} ${request.headers.names()} ${param.describeBody()}")
        }
        val body = suspendCancellableCoroutine { cont ->
            val call = RxHttpPlugins.getOkHttpClient().newCall(request)
            cont.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (RxHttpPlugins.isDebug) Log.d(TAG, "<-- ${request.url} failed: $e")
                    cont.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    val result = runCatching {
                        response.use {
                            val text = it.body?.string() ?: ""
                            if (RxHttpPlugins.isDebug) Log.d(TAG, "<-- ${it.code} ${request.url} $text")
                            if (!it.isSuccessful) {
                                // A reply that is not 2xx throws a plain IOException here, whereas
                                // RxHttp throws its HttpStatusCodeException.
                                throw IOException("HTTP ${it.code} ${it.message} (${request.url})")
                            }
                            text
                        }
                    }
                    result.onSuccess { text -> cont.resume(text) }
                        .onFailure { e -> cont.resumeWithException(e) }
                }
            })
        }
        return RxHttpPlugins.resultDecoder?.apply(body) ?: body
    }

    companion object {
        private const val TAG = "RxHttp"

        @JvmStatic
        fun get(url: String): RxHttp = create(url, "GET", Param.BodyType.QUERY)

        @JvmStatic
        fun postJson(url: String): RxHttp = create(url, "POST", Param.BodyType.JSON)

        @JvmStatic
        fun putJson(url: String): RxHttp = create(url, "PUT", Param.BodyType.JSON)

        @JvmStatic
        fun deleteJson(url: String): RxHttp = create(url, "DELETE", Param.BodyType.JSON)

        @JvmStatic
        fun postForm(url: String): RxHttp = create(url, "POST", Param.BodyType.FORM)

        private fun create(url: String, method: String, bodyType: Param.BodyType) =
            RxHttp(RequestParam(resolve(url), method, bodyType))

        /** The default domain goes in front of a url that does not start with "http". */
        private fun resolve(url: String): String {
            if (url.startsWith("http")) return url
            val domain = BaseUrl.baseUrl
            return when {
                domain.endsWith("/") && url.startsWith("/") -> domain + url.substring(1)
                domain.endsWith("/") || url.startsWith("/") -> domain + url
                else -> "$domain/$url"
            }
        }
    }
}
