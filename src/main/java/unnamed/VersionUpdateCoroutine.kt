/*
 * Reads the storage value into newData and records the current version, and a CorruptionException
 * makes handleCorruption supply the version instead.
 */
package unnamed

import androidx.datastore.core.CorruptionException

class VersionUpdateCoroutine(
    private val newData: AnimationStateRef,
    private val repository: RemoteRepository,
    private val version: MutableInt
) {
    suspend fun run() {
        try {
            newData.element = repository.storage.value.read(SuspendAwaiter(3, null))
            version.element = repository.versionSource().currentVersion() as Int
        } catch (e: CorruptionException) {
            // If read threw, newData still holds its earlier element.
            version.element = repository.handleCorruption(newData.element, true) as Int
        }
    }
}
