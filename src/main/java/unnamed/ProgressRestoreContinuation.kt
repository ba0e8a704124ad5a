/*
 * Replaces all cached positions with the given pairs; first must be a String and second a Number.
 */
package unnamed

private suspend fun VideoProgressCache.ProgressRestoreContinuation(playerProgresses: List<Pair<*, *>>) {
    positions.clear()
    for (progress in playerProgresses) {
        val vodId = progress.first as String
        val positionMs = (progress.second as Number).toLong()
        positions.put(vodId, positionMs)
    }
}
