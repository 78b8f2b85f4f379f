/*
 * Stand-in for RxHttp's (rxhttp 3.x, not served here) coroutine API as its callers use it
 * (kysdk/qqyc BaseViewModel, kysdk BaseAcitivty): RxHttp.toAwait<String>(), RxHttp.toAwaitString(),
 * Await.await() and Await.tryAwait { onCatch }.
 */
package rxhttp

import kotlin.coroutines.cancellation.CancellationException

interface Await<T> {
    /** Sends the request; throws on a transport failure or a reply that is not 2xx. */
    suspend fun await(): T
}

/** Only String is asked for by the code: the response body after the result decoder. */
inline fun <reified T : Any> RxHttp.toAwait(): Await<T> = toAwait(T::class.java)

@PublishedApi
internal fun <T : Any> RxHttp.toAwait(type: Class<T>): Await<T> {
    // Any type but String fails this require here, whereas RxHttp's toAwait parses the body into
    // the type asked for.
    require(type == String::class.java) { "this RxHttp stand-in answers String only, not ${type.name}" }
    val request = this
    return object : Await<T> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun await(): T = request.executeString() as T
    }
}

fun RxHttp.toAwaitString(): Await<String> = toAwait(String::class.java)

/** Returns the result, or null after handing the failure to onCatch. Cancellation is not caught. */
suspend fun <T> Await<T>.tryAwait(onCatch: ((Throwable) -> Unit)? = null): T? {
    return try {
        await()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        onCatch?.invoke(e)
        null
    }
}
