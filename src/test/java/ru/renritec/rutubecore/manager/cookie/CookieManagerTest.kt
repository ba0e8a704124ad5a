/*
 * Checks that building a CookieManager over a fresh cache and the same shared-preferences
 * persistor leaves only the lang cookie, where a separate PersistentCookieJar had earlier saved
 * jwt, csrftoken and lang through the Robolectric application's preferences. The result is read
 * both through the manager's jar and through a brand-new persistor, so the removal must reach
 * storage and not only memory.
 */
package ru.renritec.rutubecore.manager.cookie

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The core cookie manager drops the stored RuPass auth cookies when it starts and keeps the others. */
@RunWith(RobolectricTestRunner::class)
class CookieManagerTest {

    @Test
    fun startDropsStoredAuthCookiesOnly() {
        val context = RuntimeEnvironment.getApplication()
        val url = "https://example.org/".toHttpUrl()
        // An expiry one hour ahead (3,600,000 ms) makes these persistent cookies, which is what
        // PersistentCookieJar writes to its persistor; cookies without an expiry would not be
        // stored at all.
        val expiresAt = System.currentTimeMillis() + 3_600_000
        fun cookie(name: String) = Cookie.Builder().name(name).value("v").domain("example.org").expiresAt(expiresAt).build()
        // A previous run's jar stored these.
        PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(context))
            .saveFromResponse(url, listOf(cookie("jwt"), cookie("csrftoken"), cookie("lang")))

        // A new SetCookieCache holds nothing from the earlier jar, so anything the manager serves
        // must have been read back from shared preferences.
        val manager = CookieManager(SetCookieCache(), SharedPrefsCookiePersistor(context))

        assertEquals(listOf("lang"), manager.getCookieJar().loadForRequest(url).map { it.name })
        assertEquals(listOf("lang"), SharedPrefsCookiePersistor(context).loadAll().map { it.name })
    }
}
