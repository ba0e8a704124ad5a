/*
 * Adapts a bitrate to how often samples arrive: recordSample stamps each arrival into a shared
 * queue, and adjustBitrate, under the same mutex, trims that queue to the last 1200 ms and then
 * raises or lowers bitrate against packetSize.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex

class BandwidthEstimator(val packetSize: Int) {

    var lastTimeMs = System.currentTimeMillis()
    var bitrate = 30 * 1024L
    val samples = ArrayDeque<Long>()
    val mutex = Mutex()

    suspend fun recordSample() {
        val timeMs = System.currentTimeMillis()
        mutex.lock()
        try {
            samples.addLast(timeMs)
            lastTimeMs = timeMs
        } finally {
            mutex.unlock()
        }
    }

    suspend fun adjustBitrate() {
        val currentSamples = samples
        val nowMs = System.currentTimeMillis()
        mutex.lock()
        try {
            val windowMs = 1200L
            // drop samples that fell out of the measuring window
            while (currentSamples.isNotEmpty() && nowMs - currentSamples.first() > windowMs) {
                currentSamples.removeFirst()
            }

            val currentTimeWindow = nowMs - lastTimeMs
            // More than 1500 ms since the last sample counts as a stall, so bitrate drops to 40%
            // with a floor of 10 * 1024.
            if (currentTimeWindow > 1500L) {
                bitrate = maxOf(10 * 1024L, (bitrate * 0.4).toLong())
                return
            }

            // Arrivals per second over the 1200 ms window: 30 samples give 25, which with
            // packetSize 10 is above 20, so 30 * 1024 grows to 67584.
            val perSecondPackets = currentSamples.size * 1000.0 / windowMs
            val targetPackets = packetSize

            when {
                perSecondPackets > targetPackets * 2 -> {
                    bitrate = minOf(2048 * 1024L, (bitrate * 2.2).toLong())
                    val logValue = (Math.rint(perSecondPackets * 10.0) / 10.0).toString()
                }
                perSecondPackets < targetPackets * 0.5 -> {
                    bitrate = maxOf(10 * 1024L, (bitrate * 0.7).toLong())
                    val logValue = (Math.rint(perSecondPackets * 10.0) / 10.0).toString()
                }
            }
        } finally {
            mutex.unlock()
        }
    }
}
