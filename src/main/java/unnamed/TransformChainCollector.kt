/*
 * Loads the repository's current data into dataHolder and gives each pending transformation in
 * holder.c one ca3 that shares the mutex, the flag and the holder. It then clears the list, sets
 * initialWritten under the mutex and wraps the final data in a k83.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex

class TransformChainCollector(
    private val repository: jb3,
    private val holder: ea3,
) {
    suspend fun collect(): k83 {
        val mutex = Mutex()
        val initialWritten = Ref.BooleanRef()
        val dataHolder = Ref.ObjectRef<Any?>()

        dataHolder.element = (repository.h(true) as k83).b

        val useCase = ca3(mutex, initialWritten, dataHolder, repository)

        holder.c?.forEach { transformation ->
            transformation(useCase)
        }
        holder.c = null

        mutex.lock(null)  // withLock body
        try {
            initialWritten.element = true
        } finally {
            mutex.unlock(null)
        }

        val result = dataHolder.element
        // The first argument is the data's hash, or 0 for null.
        return k83(result?.hashCode() ?: 0, repository.c().d(), result)
    }
}
