/*
 * Emits false, waits for the QR data's expiry value multiplied by the presenter's timeout, then
 * emits true to mark the code as expired.
 */
package unnamed

import kotlinx.coroutines.delay

class QrCodeExpiryJob(
    private val qrData: GetQrDataResponse,
    private val presenter: QrAuthPresenter
) {

    suspend fun run(collector: FlowCollector2) {
        collector.emit(false)
        delay(qrData.getExpiresIn() * presenter.timeoutMillis)
        collector.emit(true)
    }
}
