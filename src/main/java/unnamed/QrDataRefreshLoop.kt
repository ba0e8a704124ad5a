/*
 * Emits the QR response's device code into the collector forever, waiting before each emission.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class QrDataRefreshLoop(
    private val qrData: GetQrDataResponse,
    private val owner: QrAuthPresenter
) {
    internal suspend fun FlowCollector<String>.collectRefreshes() {
        while (true) {
            // The wait is interval times the presenter's timeoutMillis, so interval 5 and
            // timeoutMillis 1000 give 5000 ms; the loop ends only when the collecting coroutine is
            // cancelled.
            delay((qrData.interval * owner.timeoutMillis).toLong())
            val deviceCode = qrData.deviceCode
            emit(deviceCode)
        }
    }
}
