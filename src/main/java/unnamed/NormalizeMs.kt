package unnamed

/**
 * A duration in milliseconds as the progress cache stores it (written from its caller): a negative
 * value, as a missing or broken duration gives, counts as zero.
 */
fun normalizeMs(ms: Long): Long = ms.coerceAtLeast(0L)
