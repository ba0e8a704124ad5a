package settings

/** A speed of the settings panel's speed list (written from its callers): its [title] and [value], and whether it plays now. */
data class PlaybackSpeedItem(
    val title: String,
    val value: Float,
    val isSelected: Boolean,
)
