/*
 * Returns "" for null or empty input and leaves URLs with "?", "&" or useOriginalUrl unchanged.
 * Any other URL gets ?size=l appended.
 */
package ru.renritec.rutubecore.network.source

fun formatImageUrlForTv(url: String?, useOriginalUrl: Boolean = false): String {
    if (url.isNullOrEmpty()) return ""

    return when {
        url.contains("?") -> url
        url.contains("&") -> url
        useOriginalUrl -> url
        else -> "${url}?size=l"
    }
}
