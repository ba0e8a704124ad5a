/*
 * Resets a PlayerInitializer: clears the source id and success info, marks the sources with
 * PlaybackState.NONE, then publishes ResourceState.Empty.
 */
package unnamed

import kotlinx.coroutines.flow.update

public class ResetStateJob(
    private val holder: PlayerInitializer,
) {
    public suspend fun run() {
        holder.sourceId = null
        holder.successInfo = null
        holder.sources.forEachSuspending { source ->
            source.updateStatus(PlaybackState.NONE)
        }
        holder.stateFlow.update {
            ResourceState.Empty
        }
    }
}
