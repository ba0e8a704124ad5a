package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

import ru.ralveto.sdk.objects.CaptchaInfo
import ru.ralveto.sdk.objects.SignInOtpInfo

/**
 * The auth SDK captcha screen's state (GidCaptchaActivity collects [state] and applies each value):
 * the captcha id the next sign-in sends, and the outcome of a captcha refresh or of a sign-in with
 * the entered code. Written from GidCaptchaActivity.
 */
class CaptchaViewModel : ViewModel() {

    val state = MutableStateFlow<RequestError>(InitialState)

    /** The captcha the entered code answers; replaced when a refreshed captcha is shown. */
    var captchaId: String? = null

    /**
     * A refreshed captcha is shown with no message; a failed refresh is reported as an error with
     * no request type, so the code field is not marked.
     */
    fun onCaptchaRefreshed(captchaInfo: CaptchaInfo?, error: Throwable?) {
        state.value = if (error != null) {
            RequestReturnedError(null, error)
        } else {
            NoMessagesShown(captchaInfo)
        }
    }

    /**
     * A sign-in that sent the code succeeds with its OTP info for the phone; otherwise its error
     * (or, without one, a failed-request error) is reported as a sign-in error, which marks the
     * code field.
     */
    fun onSignInResult(phone: String, info: SignInOtpInfo?, error: Throwable?) {
        state.value = if (info != null && error == null) {
            CaptchaSucceed(info, phone)
        } else {
            RequestReturnedError(TYPE_SIGN_IN, error ?: IllegalStateException("Sign-in request failed"))
        }
    }

    private companion object {
        const val TYPE_SIGN_IN = "signIn"
    }
}
