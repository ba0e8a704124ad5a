/*
 * On any error, publishes QrCodeLoadError to the presenter's QR source; the exception itself is
 * ignored.
 */
package unnamed

class MigrationErrorHandler(
    private val presenter: QrAuthPresenter
) {

    suspend operator fun invoke(
        obj: FlowCollector2,
        exception: Throwable
    ) {
        presenter.qrSource.publish(QrCodeLoadError)
    }
}
