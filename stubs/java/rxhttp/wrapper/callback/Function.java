/*
 * Stand-in for RxHttp's (rxhttp 3.x, not served here) rxhttp.wrapper.callback.Function: the result
 * decoder type that RxHttpPlugins.setResultDecoder takes (qqyc net/RxHttpManager). Written from that
 * caller.
 */
package rxhttp.wrapper.callback;

public interface Function<T, R> {
    R apply(T t);
}
