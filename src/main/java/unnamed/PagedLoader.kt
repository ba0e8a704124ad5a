package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible

/**
 * [Loader], читающий данные из [cache] на IO-потоке; чтение выполняется
 * под блокировкой [fetcher], которая снимается и при ошибке.
 */
class PagedLoader(
    val dataSource: PagedReader,
    val mapper: CacheMapper,
    val fetcher: LoadLock,
    val cache: FileCache,
) : Loader {
    override suspend fun load(): CacheSnapshot {
        // Acquired outside try, so release only follows a successful acquire.
        fetcher.acquire()
        try {
            // runInterruptible lets cancellation interrupt the blocking read on the IO thread.
            return runInterruptible(Dispatchers.IO) {
                cache.read(dataSource, mapper)
            }
        } finally {
            fetcher.release()
        }
    }
}
