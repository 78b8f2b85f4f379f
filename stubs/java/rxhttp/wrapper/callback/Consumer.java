/*
 * Stand-in for RxHttp's (rxhttp 3.x, not served here) rxhttp.wrapper.callback.Consumer: the hook type
 * that RxHttpPlugins.setOnParamAssembly takes (qqyc net/RxHttpManager). Written from that caller.
 */
package rxhttp.wrapper.callback;

public interface Consumer<T> {
    void accept(T t);
}
