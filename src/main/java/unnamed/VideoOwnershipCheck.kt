/*
 * Reports whether a video id matches this content or any item in its entries' sections, unless the
 * content failed or is unavailable.
 */
package unnamed

internal fun VideoContent.containsVideo(videoId: String): Boolean {
    if (status == ContentStatus.Failed || status == ContentStatus.NotAvailable) return false
    if (videoId == id) return true
    if (entries.isEmpty()) return false

    return entries.values.any { content ->
        val items = content.section().items() as Iterable<VideoItem>
        items.any { it.id() == videoId }
    }
}
