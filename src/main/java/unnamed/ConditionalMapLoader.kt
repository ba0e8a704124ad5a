/*
 * Returns video history as a map when the saved-state config is enabled, otherwise null.
 */
package unnamed

internal class ConditionalMapLoader(
    private val source: VideoProgressRepository,
    private val config: SavedStateUtil
) : suspend () -> Map<*, *>? {

    suspend fun fetchIfEnabled(): Map<*, *>? {
        val repository = (if (SavedStateUtil.isEnabled(config)) source else null) ?: return null
        // A failed fetch yields null.
        return repository.fetchVideoHistory().getOrNull() as Map<*, *>?
    }

    override suspend fun invoke(): Map<*, *>? = fetchIfEnabled()
}
