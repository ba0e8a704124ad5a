/*
 * Extracts a video id from a deep link, with its scheme and host as the base; any exception gives
 * null.
 */
package ru.renritec.rutubecore.manager.push

import java.net.URI
import ru.renritec.rutubecore.network.videoIdFromVideoUrl

fun getVideoId(deeplink: String): String? {
    return try {
        val uri = URI(deeplink)
        val host = uri.host
        videoIdFromVideoUrl(deeplink, "${uri.scheme}://$host")
    } catch (e: Exception) {
        null
    }
}
