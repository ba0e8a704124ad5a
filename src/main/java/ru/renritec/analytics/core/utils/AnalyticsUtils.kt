package ru.renritec.analytics.core.utils

/**
 * Извлекает идентификатор фида из URL
 */
fun String.parseFeedId(): String? {
    // Returns the first slash-plus-digits run without its slash: "feed/12/page/34" gives "12".
    // With no match it returns null.
    return Regex("(\\/)(\\d)+").find(this)?.value?.removePrefix("/")
}

/**
 * Извлекает id плейлиста из пути
 * Пример: trending/shorts/591636 -> 591636.
 * Если числового сегмента нет, возвращаем пустую строку.
 */
fun String.parsePlaylistId() = this.split("/").findLast { it.toDoubleOrNull() != null }.orEmpty()

fun String.parseChannelId(): String {
    // Without "/channel/", substringAfter returns the whole string, so only its leading digits are
    // kept.
    return this.substringAfter("/channel/").takeWhile { it.isDigit() }
}

fun isPangolinUrl(url: String?) = (url?.contains("pangolin/api/mobile") == true) || (url?.contains("pangolin/api/tv") == true)

/**
 * True if any item contains any part. It is false when either list is empty.
 */
fun List<String>.containsSubstring(vararg substring: String): Boolean {
    return this.any { item ->
        substring.any { part ->
            item.contains(part)
        }
    }
}
