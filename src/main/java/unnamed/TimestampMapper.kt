/*
 * Maps a progress item to an analytics parameter, converting seconds to milliseconds (5 becomes
 * 5000) before adjustTimestamp.
 */
package unnamed

internal suspend fun VideoProgressCache.mapTimestamp(it: ProgressItem): AnalyticsParam =
    AnalyticsParam(
        videoId = it.videoId,
        timestamp = adjustTimestamp(it.seconds * 1000L)
    )
