/*
 * Stand-in for RxHttp's (rxhttp 3.x, not served here) rxhttp.wrapper.cookie.CookieStore, written from
 * its caller qqyc net/RxHttpManager: `OkHttpClient.Builder().cookieJar(CookieStore(file))`. An OkHttp
 * CookieJar that keeps cookies in memory and the persistent ones in files under the given directory
 * (one file per host), so they outlive the process.
 */
package rxhttp.wrapper.cookie

import java.io.File
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class CookieStore @JvmOverloads constructor(private val directory: File? = null) : CookieJar {

    /** host -> (name|domain|path -> cookie) */
    private val memory = ConcurrentHashMap<String, MutableMap<String, Cookie>>()

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val hostCookies = cookiesOf(url)
        synchronized(hostCookies) {
            for (cookie in cookies) {
                val key = cookie.name + "|" + cookie.domain + "|" + cookie.path
                if (cookie.expiresAt < System.currentTimeMillis()) hostCookies.remove(key) else hostCookies[key] = cookie
            }
            writeToDisk(url, hostCookies.values)
        }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val hostCookies = cookiesOf(url)
        val now = System.currentTimeMillis()
        synchronized(hostCookies) {
            return hostCookies.values.filter { it.expiresAt >= now && it.matches(url) }
        }
    }

    private fun cookiesOf(url: HttpUrl): MutableMap<String, Cookie> =
        memory.getOrPut(url.host) { readFromDisk(url) }

    private fun fileOf(url: HttpUrl): File? =
        directory?.let { File(it, URLEncoder.encode(url.host, "UTF-8")) }

    private fun readFromDisk(url: HttpUrl): MutableMap<String, Cookie> {
        val map = LinkedHashMap<String, Cookie>()
        val file = fileOf(url)
        if (file == null || !file.isFile) return map
        runCatching {
            file.readLines().forEach { line ->
                // Each line: the url the cookie came with, a tab, the cookie in Set-Cookie form.
                val tab = line.indexOf('\t')
                if (tab <= 0) return@forEach
                val origin = line.substring(0, tab).toHttpUrlOrNull() ?: return@forEach
                val cookie = Cookie.parse(origin, line.substring(tab + 1)) ?: return@forEach
                map[cookie.name + "|" + cookie.domain + "|" + cookie.path] = cookie
            }
        }
        return map
    }

    /**
     * Cookies are written here as plain text files with no size limit, whereas RxHttp's
     * CookieStore keeps them in an OkHttp DiskLruCache that has a size limit.
     */
    private fun writeToDisk(url: HttpUrl, cookies: Collection<Cookie>) {
        val file = fileOf(url) ?: return
        runCatching {
            file.parentFile?.mkdirs()
            val origin = url.newBuilder().encodedPath("/").query(null).build().toString()
            file.writeText(cookies.filter { it.persistent }.joinToString("") { "$origin\t$it\n" })
        }
    }
}
