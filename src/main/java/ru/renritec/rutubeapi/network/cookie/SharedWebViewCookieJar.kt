package ru.renritec.rutubeapi.network.cookie

import android.webkit.CookieManager
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.CookieCache
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.Cookie

/**
 * [PersistentCookieJar] implementation that shares cookies from the app persistent store
 * with the android webview cookie store.
 *
 * Currently [syncAppCookiesToWebView] synchronizes all cookies from [cache]
 * to android webview cookie store.
 */
class SharedWebViewCookieJar(
    private val cache: CookieCache,
    persistor: CookiePersistor
) : PersistentCookieJar(cache, persistor) {

    /**
     * Stays null until CookieManager is obtained; failures are not cached, so every later call
     * tries again.
     */
    private var cookieManagerCached: CookieManager? = null

    /**
     * Shares the instance lock with syncAppCookiesToWebView, so clearing and copying never
     * interleave on this jar.
     */
    @Synchronized
    override fun clear() {
        // App cookies are cleared even without WebView; the WebView store is cleared only when
        // CookieManager is available.
        super.clear()
        val cookieManager = getCookieManager() ?: return
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }

    /**
     * Adds [Cookie] values from app persistent store to android cookie store.
     */
    @Synchronized
    fun syncAppCookiesToWebView() {
        // Without WebView this returns without copying; getCookieManager has already recorded the
        // failure.
        val cookieManager = getCookieManager() ?: return

        // The WebView store is not cleared first, so cookies it already holds stay unless
        // overwritten. An empty cache only leads to a flush.
        val cookies = getCookies { true }
        cookies.forEach {
            val cookieUrl = getCookieUrl(it)
            // OkHttp's Cookie.toString gives the Set-Cookie header form that setCookie accepts.
            cookieManager.setCookie(cookieUrl, it.toString())
        }
        cookieManager.flush()
    }

    // Creating CookieManager requires android WebView installed in system.
    // Obtaining CookieManager can throw when no WebView is installed, so a failed attempt is retried next time.
    @Suppress("WebViewApiAvailability")
    private fun getCookieManager(): CookieManager? =
        cookieManagerCached ?: runCatching { CookieManager.getInstance() }
            .onSuccess { cookieManagerCached = it }
            .onFailure {
                // Recorded, not rethrown, so callers treat a missing WebView as a skip.
                FirebaseCrashlytics.getInstance().recordException(NoWebViewInstalledException(it))
            }.getOrNull()

    private fun getCookieUrl(cookie: Cookie): String {
        val requestUrl =
            if (cookie.secure) "https" + "://" + cookie.domain
            else "http" + "://" + cookie.domain

        val path = cookie.path
        val domain = cookie.domain

        return requestUrl + path + domain + path
    }

    private fun getCookies(condition: (Cookie) -> Boolean): ArrayList<Cookie> {
        val result = ArrayList<Cookie>()
        cache.forEach { cookie ->
            if (condition(cookie)) result.add(cookie)
        }
        return result
    }
}
