/*
 * Keeps cookies in an in-memory list and persists the whole list as one string under a settings
 * key. On construction an IO coroutine loads the stored cookies, then collects write events
 * debounced by one second and rewrites the stored value. addCookie removes cookies with the same
 * name that match the request URL, fills in a missing path and domain, then signals a write. get
 * filters by domain, path and secure rules. The mutex is held during loading, writing, adding and
 * clearing.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.cookies.storage

import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.http.Cookie
import io.ktor.http.Url
import io.ktor.http.hostIsIp
import io.ktor.http.isSecure
import io.ktor.util.toLowerCasePreservingASCIIRules
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.multiplatform.core.utils.coroutines.events.send
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import serializers.CookieSerializer

/**
 * Cookies storage persisted in settings storage
 */
@OptIn(FlowPreview::class)
internal class PersistentCookieStorage(settingsProvider: SettingsProvider) : CookiesStorage {
    private companion object {
        @Deprecated("will be private")
        const val STORE_WRITE_DEBOUNCE_MS = 1000L
        @Deprecated("will be private")
        const val COOKIE_SETTINGS_NAME = "COOKIES"
        @Deprecated("will be private")
        const val COOKIES_KEY = "cookies"
    }

    private val mutex = Mutex()
    private val storageScope = CoroutineScope(Dispatchers.IO)
    private var storeToDiskEvent: SingleEventSender<Unit> = SingleEventSender()

    private val cookies = mutableListOf<Cookie>()
    private val storage = settingsProvider.preferences(COOKIE_SETTINGS_NAME, false)

    /**
     * checkNotNull throws for a null domain. The domain is lowercased and its leading dots are
     * stripped, so ".Example.com" becomes "example.com".
     */
    private val Cookie.normalizedDomain: String get() = checkNotNull(domain) { "Domain field should have the default value" }
        .toLowerCasePreservingASCIIRules()
        .trimStart('.')
    /**
     * Appending a slash lets "/api" and "/api/" compare as the same path.
     */
    private val Cookie.normalizedPath: String
        get() {
            val path = checkNotNull(path) { "Path field should have the default value" }
            if (path.endsWith('/')) return path
            return "$path/"
        }

    private fun fillDefaults(cookieIn: Cookie, requestUrl: Url): Cookie {
        var result = cookieIn

        if (result.path?.startsWith("/") != true) {
            result = result.copy(path = requestUrl.encodedPath)
        }

        if (result.domain.isNullOrBlank()) {
            result = result.copy(domain = requestUrl.host)
        }

        return result
    }

    private fun matches(cookie: Cookie, requestUrl: Url): Boolean {
        val domain = cookie.normalizedDomain
        val path = cookie.normalizedPath

        val host = requestUrl.host.toLowerCasePreservingASCIIRules()
        var requestPath = requestUrl.encodedPath
        if (!requestPath.endsWith('/')) {
            requestPath = "$requestPath/"
        }

        // "example.com" matches "api.example.com" but not "badexample.com", because of the added
        // dot. After both paths get trailing slashes, "/api/" matches "/api/v1/" but not
        // "/apiv1/". Secure cookies need a secure protocol.
        return (host == domain || (!hostIsIp(host) && host.endsWith(".$domain"))) &&
                (path == "/" || requestPath == path || (requestPath.startsWith(path))) &&
                (!cookie.secure || requestUrl.protocol.isSecure())
    }

    private suspend fun loadFromDisk() {
        mutex.withLock {
            // Stored cookies are appended to the list. A missing key leaves the list unchanged.
            storage.getStringOrNull(COOKIES_KEY)?.let { raw ->
                val storedCookies = l5.a_2.d.a(raw, h5.a_2.a(CookieSerializer))
                cookies.addAll(storedCookies)
            }
        }
    }

    private suspend fun storeToDisk() {
        mutex.withLock {
            // Each write serialises the full list and overwrites the previous value.
            val raw = l5.a_2.d.b(h5.a_2.a(CookieSerializer), cookies)
            storage.putString(COOKIES_KEY, raw)
        }
    }

    init {
        // Loading runs once. Debounce turns a burst of additions within a second into one write,
        // after the last addition.
        storageScope.launch {
            loadFromDisk()

            storeToDiskEvent.channel
                .receiveAsFlow()
                .debounce(STORE_WRITE_DEBOUNCE_MS)
                .collect {
                    storeToDisk()
                }
        }
    }

    override suspend fun addCookie(requestUrl: Url, cookie: Cookie) {
        mutex.withLock {
            // return@withLock leaves only the lock block, so a write event is still sent for a
            // blank name.
            if (cookie.name.isBlank()) return@withLock
            // Matching uses the request URL: an existing "sid" for example.com is dropped when
            // "sid" arrives from api.example.com.
            cookies.removeAll { it.name == cookie.name && matches(it, requestUrl) }
            cookies.add(fillDefaults(cookie, requestUrl))
        }
        storeToDiskEvent.send()
    }

    override fun close() { }

    override suspend fun get(requestUrl: Url): List<Cookie> {
        // Returns a new list of the matching cookies, in insertion order.
        return cookies.filter { matches(it, requestUrl) }
    }

    public fun getAllCookies(): List<Cookie> = cookies

    suspend fun removeAll() {
        mutex.withLock {
            cookies.clear()
            // The in-memory list and the settings storage are emptied together under the lock.
            storage.clear()
        }
    }
}
