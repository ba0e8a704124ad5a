/*
 * Wraps the WatchedVideo list built from one history response.
 */
package ru.renritec.watchhistory.api.data.model

data class WatchedVideos(
    val videos: List<WatchedVideo>
)
