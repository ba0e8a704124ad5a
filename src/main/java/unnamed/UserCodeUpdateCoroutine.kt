/*
 * Updates the QR sign-in state from a server response. When the verification URL has both a host
 * and a path, it stores that URL with a user_code query parameter, a host-plus-path display string
 * and a spaced-out activation code. In every case it then cancels any previous job and schedules
 * expired through launchAfterDelay with qrData.expiresIn.
 */
package unnamed

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import ru.renritec.dranevik.network.service.models.GetQrDataResponseModel as GetQrDataResponse

suspend fun QrAuthPresenter.updateUserCode(qrData: GetQrDataResponse) {
    try {
        val uri = Uri.parse(qrData.verificationUrl)
        val host = uri.host
        val path = uri.path
        if (host != null && host.isNotEmpty() && path != null && path.isNotEmpty()) {
            val uri2 = uri.buildUpon()
                .appendQueryParameter("user_code", qrData.userCode)
                .build().toString()
            uiState.update {
                it.copy(
                    qrGenerationUrl = uri2,
                    visibleUrl = uri.let {
                        "${it.host}${it.path?.let { visiblePath -> if (visiblePath.last() == '/') visiblePath.dropLast(1) else visiblePath }}"
                    },
                    activationCode = qrData.userCode.filter { it != ' ' }.map { "$it " }.joinToString(separator = ""),
                )
            }
        }
    } catch (ignored: Exception) {
        // an unparsable verification URI leaves the state unchanged
    }

    job?.cancel()
    job = launchAfterDelay(viewModelScope, qrData.expiresIn) { expired() }
}
