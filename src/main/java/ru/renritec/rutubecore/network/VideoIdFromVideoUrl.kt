package ru.renritec.rutubecore.network

import java.net.URL

/*
 * videoIdFromVideoUrl of RenritecObjectDuctTape.kt (the same package), for the push deeplinks'
 * callers in the build while that file stays out (its other functions need RtResourceResult and
 * FeedItem, which no file holds); goes when it comes in. The link is taken as absolute.
 */
fun videoIdFromVideoUrl(url: String, baseUrl: String): String? {
    return try {
        val url1 = URL(url)
        val url2 = URL(baseUrl)
        val path = if (url1.path.startsWith(url2.path)) url1.path.substring(url2.path.count()) else url1.path
        val splitPath = path.split("/").filter { it.isNotEmpty() }
        when {
            splitPath[0] == "viju" || splitPath[0] == "live" -> splitPath[2]
            splitPath[0] == "ruts" || splitPath[0] == "shorts" -> splitPath[1]
            splitPath[1] == "private" -> splitPath[2]
            splitPath[0] == "video" -> splitPath[1]
            else -> null
        }
    } catch (e: Exception) {
        null
    }
}
