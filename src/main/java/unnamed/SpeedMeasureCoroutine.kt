/*
 * Samples a shared byte counter every 200 ms until cancelled and turns each interval's byte delta
 * into bytes per second. Samples of at least 1000 bytes/s are smoothed exponentially, and the last
 * three smoothed values are averaged and reported in bits per second through onSpeedChanged. Each
 * interval with positive elapsed time also adds 200 to effectiveRequestDurationMills.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLong
import kotlin.math.exp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

suspend fun CoroutineScope.measureSpeed(
    allDownloadedBytes: AtomicLong,
    effectiveRequestDurationMills: DurationHolder,
    onSpeedChanged: OneArgFunction
) {

    var lastDownloadedBytes = allDownloadedBytes.get()
    // Holds at most averageTestTimesCount (3) values; the oldest is dropped when a fourth arrives.
    val lastHalfSecondsSpeeds = ArrayDeque<Long>(3)
    var previousMeasureTimestamp = Clock2.now()
    var smoothedSpeed = 0.0
    val averageTestTimesCount = 3

    ensureActive()
    delay(200L)
    while (true) {
        val currentTimestamp = Clock2.now()
        val currentDownloadedBytes = allDownloadedBytes.get()

        val deltaTime = currentTimestamp - previousMeasureTimestamp
        val deltaDownloadatedBytes = currentDownloadedBytes - lastDownloadedBytes
        // A zero or negative interval skips the sample, but the timestamp and byte baselines are
        // still advanced below.
        if (deltaTime > 0) {
            // The nominal sample period is added, not the measured deltaTime.
            effectiveRequestDurationMills.value += 200

            // Example: 150_000 bytes in 200 ms gives 150_000 / 200 * 1000 = 750_000 bytes/s.
            val halfSecondSpeed =
                (deltaDownloadatedBytes / deltaTime.toDouble() * 1_000.0)       // байт/с

            // отсекаем аномально маленькие записи
            if (halfSecondSpeed >= 1_000.0) {
                // The first accepted sample seeds the smoother directly.
                val newSpeed = if (smoothedSpeed == 0.0) halfSecondSpeed
                else {
                    // exponential smoothing with a half-life of 1.5 s
                    val k = 1.0 - exp(-Math.log(2.0) * deltaTime / 1_500.0)
                    smoothedSpeed + k * (halfSecondSpeed - smoothedSpeed)
                }
                lastHalfSecondsSpeeds.addLast(newSpeed.toLong())
                if (lastHalfSecondsSpeeds.size > averageTestTimesCount) {
                    lastHalfSecondsSpeeds.removeFirst()
                }
                listIntAverage(lastHalfSecondsSpeeds)?.let { averageMeasurement ->
                    val bitPerSecond = averageMeasurement * 8L
                    onSpeedChanged(bitPerSecond)
                    val kbPerSecond = bitPerSecond / 1000L
                    kbPerSecond
                        .toString()
                        .reversed()
                        .chunked(3)
                        .joinToString(".")
                        .reversed()
                    ensureActive()
                }
                smoothedSpeed = newSpeed
            }
        }

        previousMeasureTimestamp = currentTimestamp
        lastDownloadedBytes = currentDownloadedBytes
        ensureActive()
        delay(200L)
    }
}
