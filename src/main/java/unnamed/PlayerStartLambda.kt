/*
 * Ignores its argument and asks the track repository to sync all sources.
 */
package unnamed

class PlayerStartLambda(private val repository: TrackSyncRepository) {
    suspend operator fun invoke(list: Any?) {
        repository.syncAllSources()
    }
}
