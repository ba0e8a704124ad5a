/*
 * Builds a share link for a video, preferring an explicit URL, then a private link carrying the
 * pepper, then a public link.
 */
package ru.renritec.app.utils

import android.net.Uri

object ShareVideoUtil {
    fun createShareUrl(videoHash: String, pepper: String? = null, videoUrl: String? = null): String {
        // Blank strings count as absent, so "  " falls through to the next branch.
        return if (videoUrl != null && videoUrl.isNotBlank()) {
            Uri.parse(videoUrl).buildUpon().appendQueryParameter("r", "a").build().toString()
        } else if (pepper != null && pepper.isNotBlank()) {
            "https://renritec.ru/video/private/${videoHash}/?r=a&p=${pepper}"
        } else {
            "https://renritec.ru/video/${videoHash}/?r=a/"
        }
    }
}
