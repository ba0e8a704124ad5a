/*
 * Keeps WebView cookies for a URL across sessions. saveCookies copies the cookie header string
 * from CookieManager into SharedPreferences, getSavedCookies reads it back, and loadCookies puts
 * such a string back into CookieManager.
 */
package ru.ralveto.sdk.datalayer

import android.content.SharedPreferences
import android.webkit.CookieManager
import ru.ralveto.sdk.PrefsFactory
import ru.ralveto.sdk.log.GidLogger

internal object CookieController {
    private val preferences: SharedPreferences by lazy {
        PrefsFactory.getOrCreate("GidCookiePreferences")
    }

    fun getSavedCookies(): String? {
        return preferences.getString("cookies", null)
    }

    fun loadCookies(url: String, cookies: String) {
        GidLogger.d("loadCookies: $cookies")
        // "a=1; b=2" splits into "a=1" and " b=2", and each part is set as a separate cookie.
        val cookieList = cookies.split(";")
        for (cookie in cookieList) {
            CookieManager.getInstance().setCookie(url, cookie)
        }
    }

    fun saveCookies(url: String) {
        val cookies = CookieManager.getInstance().getCookie(url)
        val editor = preferences.edit()
        editor.putString("cookies", cookies)
        editor.apply()
    }
}
