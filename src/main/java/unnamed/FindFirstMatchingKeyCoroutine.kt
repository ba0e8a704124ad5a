/*
 * Finds the entry key that holds a video id: null for Failed or NotAvailable status, content.index
 * when the id is the content's own, else the first matching key.
 */
package unnamed

suspend fun findFirstMatchingKeyCoroutine(content: VideoContent, videoId: String): Int? {
    val status = content.status
    if (status == ContentStatus.Failed) {
        return null
    }
    if (status == ContentStatus.NotAvailable) {
        return null
    }
    else if (videoId == content.id) {
        return content.index
    }
    else {
        val targetId = videoId
        val map = LinkedHashMap<Int, ContentEntry>()
        for (entry in content.entries.entries) {
            val iterable = entry.value.section().items()
            if (iterable is Collection<*> && iterable.isEmpty()) {
                continue
            }
            for (item in iterable) {
                if (item.id == targetId) {
                    map.put(entry.key, entry.value)
                    break
                }
            }
        }
        // LinkedHashMap keeps insertion order, so this is the earliest matching key, or null if
        // none matched.
        return map.keys.firstOrNull()
    }
}
