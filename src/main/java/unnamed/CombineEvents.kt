/*
 * Wraps this media item and a playback error into one AnalyticsParam.
 */
package unnamed

private suspend fun MediaItem.combineEvents(error: PlaybackError): AnalyticsParam =
    AnalyticsParam(this, error)
