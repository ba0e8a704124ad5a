/*
 * Optional details of a playback problem: URL, video server and response code, each null by
 * default.
 */
package ru.renritec.tv.feature.legacyplayer.model

data class RtProblemDetails(
    val url: String? = null,
    val videoServer: String? = null,
    val responseCode: Int? = null
)
