/*
 * Every 200 ms, reads the total uploaded byte counter, adds the elapsed time to effectiveDuration
 * and keeps a sliding window of per-tick byte deltas covering about 3 seconds. When the window
 * holds bytes, it computes bits per second over the window and reports the whole number to
 * onSpeedChanged. The loop runs until ensureActive or delay stops it on cancellation of the scope.
 */
package unnamed

import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope

class UploadSpeedLambda(
    private val allUploadedBytes: AtomicLong,
    private val effectiveDuration: MutableState,
    private val onSpeedChanged: OneArgFunction,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val buffer = SlidingBuffer<UploadSample>()
        var windowBytes = FloatRef2()
        // The first delta is measured from this baseline, so bytes counted before launch are not
        // included.
        var prevBytes = allUploadedBytes.get()
        CoroutineScopeFactory.ensureActive(scope)
        var prevTime = Clock2.now()
        DelayHelper2.delay(200L)

        while (true) {
            val now = Clock2.now()
            val currentBytes = allUploadedBytes.get()

            val delta = currentBytes - prevBytes
            effectiveDuration.update(
                null,
                (effectiveDuration.value as Number).toInt() + (now - prevTime).toInt(),
            )
            windowBytes.element += delta
            buffer.addLast(UploadSample(now, delta))

            effectiveDuration.value.toString()

            // Keep only the samples of the last 3 seconds
            while (!buffer.isEmpty() && buffer.last().timeMs - buffer.first().timeMs + 200L > 3000L) {
                windowBytes.element -= buffer.removeFirst().bytes
            }

            if (windowBytes.element > 0L) {
                // For example, 50,000 bytes over a 1000 ms window give 400,000 bits per second.
                val windowDurationMs = buffer.last().timeMs - buffer.first().timeMs + 200L
                if (windowDurationMs > 0L) {
                    // Bits per second over the sliding window
                    var speed = try {
                        val bits = windowBytes.element * 8L
                        val seconds = windowDurationMs / 1000.0f
                        bits / seconds
                    } catch (t: Throwable) {
                        FailureResult(t)
                    }
                    // Any exception turns the speed into 0.
                    val safeSpeed = if (speed is FailureResult<*>) 0 else speed

                    val it = buffer.iterator()
                    while (it.hasNext()) {
                        val next = it.next().bytes
                    }

                    safeSpeed.toString()

                    // The Float speed is truncated to a Long before it is reported.
                    onSpeedChanged.invoke((safeSpeed as Number).toLong())

                    val raw = (safeSpeed as Number).toLong()
                    // Divides by 1000 and truncates, so 400,000 becomes 400.
                    val rounded = (raw.toFloat() / 1000.0f).toLong()

                    // Groups the digits by three, separated by dots
                    val pro = rounded.toString()
                    pro.javaClass
                    val reversed = StringBuilder(pro).reverse().toString()

                    val joined = CollectionUtils.joinToString(
                        StringUtils.chunked(3, reversed),
                        ".",
                        null,
                        null,
                        null,
                        62,
                    )

                    StringBuilder(joined).reverse()

                    CoroutineScopeFactory.ensureActive(scope)
                }
            }
            prevBytes = currentBytes
            CoroutineScopeFactory.ensureActive(scope)
            prevTime = Clock2.now()
            DelayHelper2.delay(200L)
        }
    }
}
