// Written from its callers (the phone PhoneBindingScreen and screenPhoneBindingModule), over the login input base as
// the TV phone binding's view model is: the number typed goes to the host, and the number the host accepts opens the
// code screen of the binding. Back cancels the binding.
package ru.renritec.dranevik.screen.phonebinding.core

import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.common.login.LoginHelper
import ru.renritec.dranevik.common.login.RuPassLoginInputViewModel
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import ru.renritec.dranevik.common.utils.ErrorMessageResolver
import ru.renritec.dranevik.common.utils.ResourcesProvider
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.network.exceptions.RuPassException
import ru.renritec.dranevik.network.otp.OtpPhoneSendMethod
import ru.renritec.dranevik.screen.phonebinding.api.PhoneBindingDestinationRouter

class PhoneBindingViewModel(
    private val router: PhoneBindingDestinationRouter,
    private val ruPassApi: RuPassApi,
    loginHelper: LoginHelper,
    resourcesProvider: ResourcesProvider,
    private val errorMessageResolver: ErrorMessageResolver,
    private val resultDispatcher: AuthScreenResultDispatcher,
    private val notificationManager: AuthNotificationManager,
) : RuPassLoginInputViewModel(
    loginHelper = loginHelper,
    resourcesProvider = resourcesProvider
) {

    /** The binding asks for no agreement: the button is enabled once a number is typed. */
    override val withUserAgreement: Boolean = false

    fun onPhoneChanged(phone: String) = onLoginInputChanged(phone)

    fun onContinueClick() = onSubmitButtonClicked()

    fun onBackPressed() = resultDispatcher.dispatchResult(AuthScreenResultDispatcher.Result.PhoneBindingCancel)

    fun onDialogDismissRequested() = updateViewState(showDialog = false)

    /** The host sends the code to the number; the code screen counts down from its time left, else its period. */
    override fun runSubmitButtonAction(login: Login) {
        ruPassApi.bindPhoneOtpSend(login, viewState.loginText, OtpPhoneSendMethod.SMS)
            .onStart { updateViewState(showLoading = true, textFieldErrorMessage = null) }
            .onEach { otpInfo ->
                updateViewState(showLoading = false)
                router.toPhoneBindingOtp(login = login.value, timeLeft = otpInfo.timeLeft ?: otpInfo.period)
            }
            .catch { handleError(it) }
            .launchIn(viewModelScope)
    }

    /** Server and network failures go to a notification; a blocked user or a taken number to the dialog, with the
     * server's message; the rest under the field. */
    private fun handleError(ex: Throwable) {
        val message = errorMessageResolver.resolve(ex)
        when (ex) {
            is RuPassException.ServerException, is IOException -> {
                updateViewState(showLoading = false)
                notificationManager.showAlertNotification(message)
            }
            is RuPassException.UserBlockedException, is RuPassException.UserPhoneExistException ->
                updateViewState(showLoading = false, showDialog = true, dialogMessage = ex.message ?: message)
            else -> updateViewState(showLoading = false, textFieldErrorMessage = message)
        }
    }
}
