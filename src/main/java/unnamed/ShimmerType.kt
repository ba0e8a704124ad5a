package unnamed

/**
 * The kinds of loading shimmer a feed layout shows (written from the feed fragment, which gives
 * the shorts tab the shorts shimmer).
 */
enum class ShimmerType {
    SHIMMERED_SHORTS
}
