package unnamed

/**
 * How the player pages on from the opened video, as [ShowVideoArgs] carries it (written from that
 * class, whose constructor always sets [NONE] and compares it by reference).
 */
enum class VideoPaginator {
    NONE,
}
