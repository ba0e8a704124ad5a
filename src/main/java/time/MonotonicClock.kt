package time

/**
 * The last timestamp handed out as a fallback item id (written from its caller,
 * ShowcaseAdBannerFeedItem, which reads it, moves past it and stores its new value).
 */
object MonotonicClock {
    @Volatile
    var lastTimestamp: Long = 0L
}
