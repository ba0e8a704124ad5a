/*
 * Collects the owner's repository update flow and passes each value to onConfigUpdate until the
 * flow ends or collection is cancelled.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ConfigLoader(private val owner: ConfigOwner) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repository.source.updates.collect { value ->
            owner.onConfigUpdate(value)
        }
    }
}
