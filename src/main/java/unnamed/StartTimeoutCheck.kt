/*
 * Waits startTimeout milliseconds and then computes the download rate from the bytes counted so
 * far. It returns StartTimeoutException when that rate is below startThreshold and null otherwise.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.delay

internal class StartTimeoutCheck(
    private val startTimeout: Int,
    private val allDownloadedBytes: AtomicLong,
    private val startThreshold: Int
) {

    suspend operator fun invoke(): ServiceResultStatus? {
        delay((startTimeout).toLong())
        // Bytes times 8 divided by milliseconds gives bits per millisecond, so 10000 bytes after
        // 1000 ms gives 80. A startTimeout of zero throws ArithmeticException.
        val speed = allDownloadedBytes.get() * 8L / startTimeout
        return speed.takeIf { it < startThreshold }?.let { ServiceResultStatus.StartTimeoutException }
    }
}
