package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * Получение значения из канала, пока рядом работает вспомогательная корутина.
 */
class BusyReceive(private val source: ReceiveChannel<Any>) {
    /**
     * Запускает вспомогательную корутину и ждёт значение из канала.
     * Корутина отменяется и при успехе, и при ошибке.
     */
    suspend operator fun invoke(scope: CoroutineScope): LockHandle {
        // The helper only yields in a loop and never ends by itself, so it must be cancelled.
        val job = scope.launch {
            while (true) {
                yield()
            }
        }
        try {
            // A value that is not a LockHandle throws ClassCastException; finally still cancels
            // the helper.
            val result = source.receive() as LockHandle  // получить данные из канала
            return result
        } finally {
            job.cancel() // отменить вспомогательную корутину
        }
    }
}
