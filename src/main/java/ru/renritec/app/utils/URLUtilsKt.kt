/*
 * Classifies URLs by the string that segment34 returns for a base URL. It picks a tail through
 * segment45 or segment56 depending on which class matched.
 */
package ru.renritec.app.utils

import ru.renritec.app.network.style.segment34
import ru.renritec.app.network.style.segment45
import ru.renritec.app.network.style.segment56
import java.util.regex.Pattern

fun isFeedUrl(url: String?, baseUrl: String): Boolean {
    if (url.isNullOrEmpty()) return false

    (segment34(url, baseUrl))?.apply {
        // A feed path starts with feeds/ or marketplace/ and must contain neither /promo nor
        // /cardgroup.
        return (startsWith("feeds/") || startsWith("marketplace/"))
                && !contains("/promo")
                && !contains("/cardgroup")
    }

    return false
}

fun isMetaInfoUrl(url: String?, baseUrl: String) = segment34Contains(url, baseUrl, "metainfo/tv")

fun isVideoListUrl(url: String?, baseUrl: String) = segment34Contains(url, baseUrl, "video/list")

fun segment34Contains(url: String?, baseUrl: String, pattern: String): Boolean {
    if (url.isNullOrEmpty()) return false
    (segment34(url, baseUrl))?.apply {
        // matches() requires the whole segment to match the regex, so metainfo/tv/extra would not
        // match.
        return Pattern.compile(pattern).matcher(this).matches()
    }
    return false
}

fun getUrlTail(url: String?, baseUrl: String): String? = when {
    url.isNullOrEmpty() -> null
    // The feed check runs first, so a URL that matches both uses segment45.
    isFeedUrl(url, baseUrl) -> segment45(url, baseUrl)
    isMetaInfoUrl(url, baseUrl) -> segment56(url, baseUrl)
    else -> null
}
