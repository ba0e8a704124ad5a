/*
 * Serializes data updates through a shared mutex: under the lock it applies a transform to the
 * held value, persists the result only when it differs, and returns the held value.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class DataUpdateUseCase(
    @JvmField val mutex: Mutex,
    @JvmField val initialized: Ref.BooleanRef,
    @JvmField val dataHolder: Ref.ObjectRef<Any?>,
    @JvmField val repository: androidx.datastore.core.DataStoreImpl<Any?>,
) {

    suspend fun updateData(
        transform: suspend (Any?) -> Any?
    ): Any? = mutex.withLock {
        // Throws IllegalStateException once the shared initialized flag is true.
        check(!initialized.element) {
            "InitializerApi.updateData should not be called after initialization is complete."
        }
        transform(dataHolder.element).let { newData ->
            if (newData != dataHolder.element) {
                // Writing before assigning keeps the held value unchanged if writeData throws.
                repository.writeData(newData, false)
                dataHolder.element = newData
            }
        }

        dataHolder.element
    }
}
