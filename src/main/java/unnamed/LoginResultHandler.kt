/*
 * Handles a password-status response. When the account neither exists nor supports OTP, it updates
 * the input state with a resource string and stops. Otherwise it updates the state without that
 * string and navigates to LoginScreen.
 */
package unnamed

import ru.renritec.dranevik.impl.tv.DraneVikRouter

class LoginResultHandler(
    private val presenter: LoginPresenter,
    private val login: ContactInfo
) {
    suspend operator fun invoke(vm: PasswordStatusResponseModel) {
        val isExist = vm.isExist()
        val hasOtp = vm.isOtpSupported()
        val state = presenter as AuthContactViewModel
        if (!isExist && !hasOtp) {
            AuthInputViewModel.updateState(state, null, false, state.session.getString(2131951717), false, null, 57)
            return
        }
        AuthInputViewModel.updateState(state, null, false, null, false, null, 61)
        val loginValue = login.contactValue()
        // loginFlow.value must be a Boolean here, or the cast throws ClassCastException.
        val loginType = state.loginFlow.value as Boolean
        val router = state.router as DraneVikRouter
        router.navigate(
            LoginScreen(loginValue, isExist, hasOtp, loginType)
        )
    }
}
