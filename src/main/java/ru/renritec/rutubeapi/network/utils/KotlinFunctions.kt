/*
 * Small Android helpers for thread names, blank strings, HTML-to-text conversion and URL query
 * editing. addParametersToUrl calls setParameterToUrl once per map entry, and each call rebuilds
 * the whole query from the previous result.
 */
package ru.renritec.rutubeapi.network.utils

import android.net.Uri
import android.os.Looper
import android.text.Html
import android.text.TextUtils

fun getThreadName(): String {
    val curThread = Thread.currentThread()
    val mainThread = Looper.getMainLooper().thread
    return "Current thread $curThread, main thread $mainThread"
}

fun nullIfBlank(str: String?): String? {
    // Empty and whitespace-only strings become null, and null stays null.
    return if (str?.isBlank() == true) null else str
}

fun formatHtml(html: String?): String? {
    if (html == null) {
        return null
    } else {
        return try {
            // Both the input and the plain-text output are trimmed. Any exception gives an empty
            // string, not null.
            Html.fromHtml(html.trim()).toString().trim()
        } catch (e: Exception) {
            ""
        }
    }
}

/**
 * Добавить в URL параметры, если они были переданы.
 */
fun addParametersToUrl(url: String?, parametersForAdd: Map<String, String>?): String? {
    if (url == null || parametersForAdd == null) {
        return url
    }

    var newUrl: String? = url
    for ((key, value) in parametersForAdd.entries) {
        newUrl = newUrl.setParameterToUrl(key, value)
    }

    // An empty result falls back to the URL as passed in.
    if (TextUtils.isEmpty(newUrl)) {
        return url
    }

    return newUrl
}

/**
 * Rebuilds the query, keeping the other parameters in their order and replacing the value of key,
 * or appending key when it is absent. For example, "p?x=1&y=2" with x=5 gives "p?x=5&y=2", and
 * with z=5 gives "p?x=1&y=2&z=5". Names come from a set and getQueryParameter returns the first
 * value, so a repeated parameter keeps only one value.
 */
fun String?.setParameterToUrl(key: String, newValue: String): String? {
    if (this == null) {
        return null
    }
    var result: String? = this
    try {
        val uri = Uri.parse(this)
        val nameSet = uri.queryParameterNames
        val newUri = uri.buildUpon().clearQuery()

        var existKey = false
        for (name in nameSet) {
            val parameterValue: String? =
                if (name == key) {
                    existKey = true
                    newValue
                } else
                    uri.getQueryParameter(name)

            if (parameterValue != null) {
                newUri.appendQueryParameter(name, parameterValue)
            }
        }

        if (!existKey) {
            newUri.appendQueryParameter(key, newValue)
        }

        // If parsing or building throws, the original string is returned unchanged.
        result = newUri.build().toString()
    } catch (e: Exception) {
        //empty
    }
    return result
}
