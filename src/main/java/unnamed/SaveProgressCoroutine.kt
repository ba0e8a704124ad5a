/*
 * Stores playerProgress under videoId in the cache's positions map, overwriting any earlier value.
 */
package unnamed

suspend fun saveProgressCoroutine(cache: VideoProgressCache, videoId: String, playerProgress: Long) {
    val positions = cache.positions
    val id = videoId
    (positions as MutableMap<String, Long>).put(id, playerProgress)
}
