/*
 * Races a fixed stop timer against a loop that polls upload progress, both launched in the
 * receiver scope. Whichever job ends first cancels the other, and the function returns after that.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

/**
 * Запускает две джобы: таймер остановки и ожидание начала загрузки.
 * Та, что завершится первой, отменяет другую.
 */
suspend fun CoroutineScope.uploadTimeoutWatchdog(
    stopTimeoutMills: Int,
    startTimeout: Int,
    allUploadedBytes: AtomicLong,
    startThreshold: Int
) {
    val scope = this
    val stopJob = scope.launch { delay(stopTimeoutMills.toLong()) }

    val startJob = scope.launch {
        // Integer division drops the part below a whole second: 5500 becomes 5, and anything under
        // 1000 gives 0, so the loop is skipped and this job ends at once.
        var startSeconds = startTimeout / 1000

        while (startSeconds > 0) {
            // getAndSet resets the shared counter, so each check sees only the bytes added since
            // the previous check.
            val lastUploadedBytes = allUploadedBytes.getAndSet(0L)
            // Example: 819200 bytes / 1024 / 8 = 100, and dividing by 5 remaining seconds gives
            // 20.
            val currentSpeed = (lastUploadedBytes / 1024 / 8) / startSeconds

            if (currentSpeed > startThreshold) {
                return@launch
            }
            // The waits shrink by one second per pass, so starting from 5 they are 5, 4, 3, 2 and
            // 1 seconds. A job that runs out of passes also ends and cancels the stop timer.
            delay(startSeconds * 1000L)
            startSeconds -= 1
        }
    }

    select<Unit> {
        stopJob.onJoin { startJob.cancel() }
        startJob.onJoin { stopJob.cancel() }
    }
}
