/*
 * Loads a result once and caches it; the second null check under the mutex stops concurrent
 * callers from reading the source twice.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class CachedValueLoader(
    val repository: ResultSource
) {
    var cachedResult: LoadedResult? = null
    val mutex = Mutex()

    suspend fun loadResult(): LoadedResult? {
        if (cachedResult != null) {
            return cachedResult
        }

        mutex.lock()
        try {
            if (cachedResult == null) {
                // Throws ClassCastException unless repository is a ResultSourceImpl.
                val source = repository as ResultSourceImpl
                cachedResult = LoadedResult(withContext(Dispatchers.IO, ResultSourceReadTask(source)))
            }
        } finally {
            mutex.unlock()
        }

        return cachedResult
    }
}
