/*
 * Runs one worker's download loop. Each pass pauses, takes the next id from a counter shared by
 * reference, and downloads url, adding the bytes to a shared total. In limited mode the first
 * success returns true. In unlimited mode it keeps looping until three consecutive failures, then
 * returns whether any pass succeeded.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref

internal class DownloadWithRetryCoroutine(
    private val threadIndex: Int,
    private val requestCounter: Ref.IntRef,
    private val threadId: Int,
    private val clientForThreads: DownloadClient,
    private val url: String,
    private val maxRequestSizeBytes: Int,
    private val unlimitedSizeMode: Boolean,
    private val allDownloadedBytes: AtomicLong,
) {
    suspend fun run(): Boolean {
        // For example, threadIndex 2 waits 600 ms before its first request.
        DelayHelper2.delay(threadIndex * 300L)                    // сдвиг старта между потоками
        var errorCount = 0
        var hasSucceeded = false

        while (true) {
            DelayHelper.pause()
            val currentId = ++requestCounter.element
            val ok = ComposeUtils2.download(
                requestId = currentId,
                threadId = threadId,
                clientForThreads = clientForThreads,
                url = url,
                maxRequestSizeBytes = maxRequestSizeBytes,
                progress = DownloadProgress(allDownloadedBytes)
            )

            if (ok) {
                if (!unlimitedSizeMode) return true
                // Reset so that only failures in a row end the loop.
                errorCount = 0
                hasSucceeded = true
            } else {
                errorCount++
                if (errorCount >= 3) return hasSucceeded // три неудачи подряд
                DelayHelper2.delay(500L)
            }
            DelayHelper.pause()
            requestCounter.element
        }
    }
}
