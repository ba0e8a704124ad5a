/*
 * Pings a URL and turns the parsed output into a TransportResult that is logged, passed to the
 * reporter if one is set, and returned. Bandwidth points, invalid URLs, missing ping output,
 * unmapped test points and thrown exceptions all yield null.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class TransportTestCoroutine(
    private val testAmount: Int,
    private val point: TestType,
    private val testType: TestMode,
    private val url: String
) : suspend (CoroutineScope) -> TransportResult? {

    override suspend fun invoke(scope: CoroutineScope): TransportResult? {
        // Bandwidth points return before the URL check, so no ping is run for them.
        if (point == TestType.BANDWIDTH) return null

        return try {
            if (!ExecutorHolder.isValidUrl(url)) {
                if (DebugSettings.isDebugEnabled) {}
                return null
            }

            if (DebugSettings.isDebugEnabled) {}

            val ping = GlobalConfig.pingRunner.runPing(testAmount, url)

            // A null ping output means there is nothing to parse, so no result is logged or
            // reported.
            if (ping != null) {
                val pingResult = GlobalConfig.pingParser.parse(ping, url)

                val rttAvg = pingResult.rttAvg
                val jitter = pingResult.jitter
                val transmitted = pingResult.transmitted
                val packetLoss = pingResult.packetLoss

                // Map the test point to its report category
                val category: Int = when (point.ordinal) {
                    0 -> 105
                    1 -> 103
                    2 -> 102
                    3 -> 104
                    else -> return null
                }

                // Logging runs only after a category is found, so a point with an ordinal above 3
                // neither logs nor reports.
                AppLogger.log(
                    "Transport test (category: $category) result",
                    "Url: $url \n" +
                    "packetLoss = $packetLoss\n" +
                    "transmitted = $transmitted\n" +
                    "received = ${pingResult.received}\n" +
                    "hostIp = ${pingResult.hostIp}\n" +
                    "jitter = $jitter\n" +
                    "rttAvg = $rttAvg"
                )

                // nextUp gives the next representable value above the score; for 0.0 that is the
                // smallest positive value.
                val nextUp = Math.nextUp(pingResult.score)
                val result = TransportResult()
                // Transmitted, rttAvg and jitter each get a flag set to 1; packetLoss and score
                // are stored without one.
                result.transmittedFlag = 1
                result.transmitted = transmitted
                result.rttAvgFlag = 1
                result.rttAvg = rttAvg
                result.jitterFlag = 1
                result.jitter = jitter.toInt()
                result.packetLoss = packetLoss
                result.score = nextUp

                // The category fits in a byte because 102 to 105 are within Byte range. When no
                // reporter is set the call is skipped, and the result is returned either way.
                GlobalConfig.reporter?.report(
                    testType,
                    category.toByte(),
                    url,
                    ByteArray(0),
                    result
                )

                result
            } else {
                null
            }
        } catch (e: Exception) {
            // Any Exception from validation, ping, parsing, logging or reporting becomes a null
            // result.
            null
        }
    }
}
