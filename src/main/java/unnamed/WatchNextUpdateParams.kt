package unnamed

/** What WatchNextRepository.updateWatchNext hands its update: the played video, its position and duration in ms. */
data class WatchNextUpdateParams(
    val videoId: String,
    val title: String,
    val description: String?,
    val thumbnailUrl: String,
    val positionMs: Long,
    val durationMs: Long,
    val isLive: Boolean,
    val needsSync: Boolean,
)
