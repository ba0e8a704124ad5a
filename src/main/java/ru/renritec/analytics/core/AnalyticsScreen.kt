/*
 * Maps page URLs to analytics screens: two fixed screens plus a per-video screen whose name is the
 * video path followed by the numeric id. resolveByUrl tests substrings in the order video,
 * history, own, and the first match wins, so a URL containing several paths resolves to the
 * earlier branch.
 */
package ru.renritec.analytics.core

sealed class AnalyticsScreen(internal val screenUrlPath: String, val screenName: String) {

    object Own : AnalyticsScreen(screenUrlPath = "video/person/", screenName = own)
    object History : AnalyticsScreen(screenUrlPath = "/video/history", screenName = history)

    data class Video(
            val id: String
    ) : AnalyticsScreen(
            screenUrlPath = tagsVideo,
            screenName = "$tagsVideo$id"
    ) {
        companion object {
            /**
             * Exposes the path without an instance so resolveByUrl can test URLs before any Video
             * exists.
             */
            val screenUrlPath = tagsVideo
        }
    }

    companion object {
        fun resolveByUrl(url: String): AnalyticsScreen? {
            return when {
                Video.screenUrlPath in url -> {
                    var id = url.substringAfter(Video.screenUrlPath)
                    // чтобы отбросить параметры, в том числе и якоря, берем только число
                    for ((i, c) in id.withIndex()) {
                        if (!c.isDigit()) {
                            id = id.substring(0, i)
                            break
                        }
                    }
                    AnalyticsScreen.Video(id)
                }
                History.screenUrlPath in url -> History
                Own.screenUrlPath in url -> Own
                else -> null
            }
        }

    }
}

private const val tagsVideo = "/tags/video/"
private const val history = "/history"
private const val own = "/moe"
