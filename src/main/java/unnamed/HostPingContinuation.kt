/*
 * Pings one endpoint through HostChecker and turns the outcome into a HostAvailabilityResultMp.
 * Collected times, the failure count and the mean jitter between consecutive samples are combined
 * into the result, with status depending on whether any time was recorded.
 */
package unnamed

import com.velvinex.commontestlib.availability.HostAvailabilityResultMp
import kotlin.math.roundToLong
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

class HostPingContinuation(private val host: HostChecker, private val endpoint: String) {
    public suspend fun ping(): HostAvailabilityResultMp {
        val times = mutableListOf<Long>()
        // число неудачных попыток
        var total = 0
        var i = 0
        while (i < 1) {
            try {
                val url = if (endpoint.startsWith("http", false)) {
                    endpoint
                } else {
                    "https://" + endpoint
                }
                val timeMs = host.pingUrl(url).toDuration(DurationUnit.MILLISECONDS).inWholeMilliseconds
                times.add(timeMs)
            } catch (e: Exception) {
                // Any exception from pingUrl counts as a failed attempt instead of ending the
                // ping.
                total++
            }
            delay(100)
            i++
        }
        var diff = 0L
        // Jitter is the mean absolute gap between consecutive samples, using integer division: for
        // 10, 30 and 20 ms it is (20 + 10) / 2 = 15.
        if (times.size >= 2) {
            var i2 = 1
            while (i2 < times.size) {
                diff += Math.abs(times[i2] - times[i2 - 1])
                i2++
            }
            diff /= times.size - 1
        }
        val pow = Math.pow(10.0, 2.0)
        // доля неудачных попыток, округлённая до сотых
        val avg = (((total / 1.0) * pow).roundToLong() / pow).toDouble()
        return HostAvailabilityResultMp(
            endpoint,
            if (times.isNotEmpty()) ResultStatus.SUCCESS else ResultStatus.ERROR,
            times,
            times.average().toLong(),
            diff,
            avg
        )
    }
}
