/*
 * Polls for a QR login token. Each round waits the response interval in seconds, requests a token
 * for the device code, and hands the access and refresh tokens to the view model's login.
 */
package unnamed

import java.io.IOException

import kotlinx.coroutines.delay
import ru.renritec.common.auth.shared.exception.RuPassException

class RupassRetryJob(
    private val rupassResponse: GetQrDataResponse,
    private val viewModel: QrAuthViewModel,
) {

    // Polls until cancelled; failures are reported and polling goes on.
    suspend fun run() {
        while (true) {
            var throwable: Throwable? = null
            // The wait comes before every request, the first included. An interval of 5 waits 5000
            // ms.
            delay(rupassResponse.interval * 1_000L)
            try {
                val token = ComposeHelper.first(
                    (viewModel.tokenSource as TokenSourceImpl).api.requestToken(
                        rupassResponse.deviceCode
                    )
                )
                viewModel.loginWithCredentials(token.accessToken, token.refreshToken)
            } catch (e: Throwable) {
                throwable = e
            }
            if (throwable != null) {
                // Bad-request and IO errors count as expected and are skipped silently. Any other
                // error posts UnexpectedAuthError.
                if (throwable !is RuPassException.BadRequestException && throwable !is IOException) {
                    (viewModel.sessionSink as SessionSinkImpl).eventBus.post(UnexpectedAuthError)
                }
            }
        }
    }
}
