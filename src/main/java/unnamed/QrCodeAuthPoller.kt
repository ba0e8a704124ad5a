/*
 * Begins QR sign-in with a device code from the view model. When the loading flag is set, it
 * appends the code and relaunches qrJob from the code's expiry time; otherwise it builds a QR URL
 * whose result updates the view model. In both cases it then launches status polling on the IO
 * dispatcher.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.ralveto.sdk.GidSdk
import ru.ralveto.sdk.lite.createQrUrl

internal class QrCodeAuthPoller(
    private val viewModel: QrAuthViewModel,
) {
    suspend fun run() {
        // A null code ends the run before any job starts.
        val userCode = viewModel.requestDeviceCode() ?: return

        if (viewModel.loadingFlag.value) {
            viewModel.appendUserCode(userCode)

            val expiresIn = userCode.getExpiresIn()
            // The previous qrJob is cancelled before it is replaced, so the old one stops running.
            viewModel.qrJob?.cancel()
            viewModel.qrJob = viewModel.viewModelScope.launchScroll(
                expiresIn,
                QrAuthRetryAction(viewModel),
            )
        } else {
            GidSdk.createQrUrl(
                extParams = mapOf(
                    "user_code" to userCode.getUserCode()
                )
            ) {
                viewModel.updateQrCode(userCode, it)
            }
        }

        viewModel.pollJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
            AuthPollManager.startPolling(
                deviceCode = userCode,
                pollingInterval = userCode.getInterval(),
                observer = { viewModel.updateQrCodeStatus(it, userCode) },
            )
        }
    }
}
