package unnamed

/**
 * What a feed's loading shimmer draws (written from the feed fragment).
 */
data class ShimmerState(val type: ShimmerType)
