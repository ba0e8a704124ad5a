// Rebuilds a url through a Uri.Builder change; written from its caller (ShowcasePresenter's TV show urls).
package ru.renritec.app.utils

import android.net.Uri

/**
 * App-wide url helper. updateUrl applies the caller's builder changes to the url and returns the
 * rebuilt url, so an empty change only normalises it.
 */
class UrlHelper private constructor() {

    fun updateUrl(update: Uri.Builder.() -> Unit, url: String): String =
        Uri.parse(url).buildUpon().apply(update).build().toString()

    companion object {
        private val sharedInstance by lazy { UrlHelper() }

        @JvmStatic
        fun getInstance(): UrlHelper = sharedInstance
    }
}
