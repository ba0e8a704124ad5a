/*
 * Copies the flag stored under StatusLoader.flagKey into the loader, with false as the default.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class StatusLoadCoroutine(
    private val loader: StatusLoader,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        loader.storedFlag = loader.dataStore.value.readOrDefault(StatusLoader.flagKey, false)
    }
}
