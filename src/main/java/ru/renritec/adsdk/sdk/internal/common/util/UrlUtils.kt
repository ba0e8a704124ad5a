/*
 * Returns the URL text after a case-insensitive match of the name, up to the next '&' or the end.
 */
package ru.renritec.adsdk.sdk.internal.common.util

fun getQueryParam(param: String, url: String): String? {
    val startIndex = url.indexOf(param, ignoreCase = true)
    if (startIndex < 0)
        return null

    val endParam = url.indexOf('&', startIndex).run { if (this < 0) url.length else this }
    // Skips the name plus one separator character, so "a" in "x?a=1&b=2" gives "1".
    return url.substring(startIndex + param.length + 1, endParam)
}
