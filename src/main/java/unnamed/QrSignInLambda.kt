/*
 * Handles a QR sign-in token: marks QR active, tags the auth method, saves the tokens, posts an
 * auth event, then clears the active flag and cancels the calling coroutine.
 */
package unnamed

import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import ru.renritec.dranevik.network.api.OauthTokenModel

class QrSignInLambda(
    private val presenter: QrAuthPresenter,
) {
    suspend operator fun invoke(token: OauthTokenModel) {
        presenter.setQrActive(true)
        presenter.analyticsHelper?.host?.method = AuthMethod.QR
        presenter.analyticsTracker.saveTokens(token.token, token.refreshToken, true)
        // Continuous mode is on only when the current sign-in mode is the fullscreen continuous
        // destination.
        presenter.qrSource.post(
            AuthEvent(
                isRecognized = false,
                isContinuousEnabled = (presenter.signInMode.value == DestinationId.SignInByQrFullscreenContinuous),
            ),
        )
        presenter.setQrActive(false)
        currentCoroutineContext().cancel(null)
    }
}
