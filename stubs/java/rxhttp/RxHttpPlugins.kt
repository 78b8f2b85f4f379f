/*
 * Stand-in for RxHttp's (rxhttp 3.x, not served here) rxhttp.RxHttpPlugins, written from its caller
 * qqyc net/RxHttpManager.init: it keeps the OkHttpClient, the debug flag, the result decoder and the
 * param-assembly hook that every RxHttp request of this stand-in then uses.
 */
package rxhttp

import okhttp3.OkHttpClient
import rxhttp.wrapper.callback.Consumer
import rxhttp.wrapper.callback.Function
import rxhttp.wrapper.param.Param

object RxHttpPlugins {

    @Volatile
    private var okClient: OkHttpClient? = null

    @Volatile
    internal var isDebug = false
        private set

    @Volatile
    internal var resultDecoder: Function<String, String>? = null
        private set

    @Volatile
    internal var onParamAssembly: Consumer<Param<*>>? = null
        private set

    @JvmStatic
    fun init(okHttpClient: OkHttpClient): RxHttpPlugins {
        okClient = okHttpClient
        return this
    }

    fun setDebug(debug: Boolean): RxHttpPlugins {
        isDebug = debug
        return this
    }

    /** Applied to every response body before toAwait<String>/toAwaitString hand it out. */
    fun setResultDecoder(decoder: Function<String, String>?): RxHttpPlugins {
        resultDecoder = decoder
        return this
    }

    /** Called with each request's Param just before the request is built. */
    fun setOnParamAssembly(callback: Consumer<Param<*>>?): RxHttpPlugins {
        onParamAssembly = callback
        return this
    }

    /** The client given to init, or a default one when init was never called (kysdk alone). */
    internal fun getOkHttpClient(): OkHttpClient =
        okClient ?: synchronized(this) { okClient ?: OkHttpClient().also { okClient = it } }
}
