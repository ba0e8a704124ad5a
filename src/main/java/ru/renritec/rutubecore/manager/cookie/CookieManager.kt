/*
 * Wraps a cookie cache and a preferences-backed persistor, creates a PersistentCookieJar over them
 * on first request, and strips the RuPass cookies from both stores when constructed and whenever
 * clearRuPassCookie is called.
 */
package ru.renritec.rutubecore.manager.cookie

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import okhttp3.Cookie

class CookieManager(
    private val setCookieCache: SetCookieCache,
    private val sharedPrefsCookiePersistor: SharedPrefsCookiePersistor
) {

    /**
     * The jar is built on the first getCookieJar call and shares the same cache and persistor.
     */
    private val cookieJarLazy: Lazy<PersistentCookieJar> = lazy {
        PersistentCookieJar(setCookieCache, sharedPrefsCookiePersistor)
    }

    /**
     * The jar cannot exist yet at this point, because it is only created through getCookieJar.
     */
    init {
        clearRuPassCookie()
    }

    // Removes the RuPass auth cookies from both the in-memory cache and persistent storage
    fun clearRuPassCookie() {
        // Cookies match by name alone, whatever their domain or path.
        val ruPassCookiePredicate: (Cookie) -> Boolean = { cookie ->
            cookie.name == "jwt" ||
                    cookie.name == "psid2" ||
                    cookie.name == "csrftoken"
        }
        setCookieCache.removeAll(ruPassCookiePredicate)
        // Stored cookies are filtered separately, because removing them from the in-memory cache
        // does not touch persistent storage.
        val cookies: List<Cookie> = sharedPrefsCookiePersistor.loadAll()
        val ruPassCookies = cookies.filter { ruPassCookiePredicate(it) }
        sharedPrefsCookiePersistor.removeAll(ruPassCookies)
    }

    fun getCookieJar(): PersistentCookieJar = cookieJarLazy.value
}
