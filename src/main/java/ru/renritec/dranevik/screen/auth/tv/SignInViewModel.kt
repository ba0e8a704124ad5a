/*
 * Drives the TV sign-in step: it pre-fills the login, can submit it automatically, and turns the
 * base view model's password-status lookup into navigation, view-state errors or popups. The base
 * class owns the view state and the submit flow and calls back into the two status overrides.
 * Those callbacks choose between the password screen, the sign-up screen, a dispatched error
 * result and an inline field error. Screen events and field errors are reported to the optional
 * logger.
 */
package ru.renritec.dranevik.screen.auth.tv

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.common.login.LoginHelper
import ru.renritec.dranevik.common.login.TabsRuPass
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import ru.renritec.dranevik.common.utils.ErrorMessageResolver
import ru.renritec.dranevik.common.utils.ResourcesProvider
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.network.exceptions.RuPassException
import ru.renritec.dranevik.screen.auth.api.AuthDestinationRouter
import ru.renritec.dranevik.screen.auth.core.BaseSignInViewModel
import ru.renritec.dranevik.common.R

class SignInViewModel(
    login: String?,
    shouldAutologin: Boolean,
    ruPassApi: RuPassApi,
    loginHelper: LoginHelper,
    resourcesProvider: ResourcesProvider,
    private val errorMessageResolver: ErrorMessageResolver,
    private val router: AuthDestinationRouter,
    private val authScreenResultDispatcher: AuthScreenResultDispatcher,
    private val screenLogger: AuthScreenLogger?,
    private val isContinuous: Boolean,
    private val popupNotificationManager: PopupNotificationManager,
    authNotificationManager: AuthNotificationManager,
) : BaseSignInViewModel(
    ruPassApi = ruPassApi,
    loginHelper = loginHelper,
    router = router,
    resourcesProvider = resourcesProvider,
    errorMessageResolver = errorMessageResolver,
    authNotificationManager = authNotificationManager,
) {
    init {
        // A null login is passed to the base view model as an empty string, so the field always
        // starts with a value.
        onLoginInputChanged(login.orEmpty())
        if (!login.isNullOrEmpty() && shouldAutologin) {
            onSubmitButtonClicked()
        }
        // The error-message observer is started last, after any autologin submit has been made.
        observeErrorMessage()
    }

    override val getTabRuPass: TabsRuPass = TabsRuPass.SIGN_IN

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        screenLogger?.onSignInScreenShowed()
    }

    override fun onSubmitButtonClicked() {
        // The base submit runs before the click is logged, so the log follows the request being
        // started.
        super.onSubmitButtonClicked()
        screenLogger?.onSignInScreenSubmitClick()
    }

    override fun onGetPasswordExistStatusSucceed(
        login: Login,
        isPasswordExist: Boolean,
        isOtpSupported: Boolean,
    ) {
        // Either sign-in method is enough to go on; the password screen gets both flags plus
        // isContinuous to decide what it offers.
        if (isPasswordExist || isOtpSupported) {
            updateViewState(showLoading = false)
            router.toPasswordScreen(
                login = login.value,
                isPasswordExist = isPasswordExist,
                isOtpSupported = isOtpSupported,
                isContinuous = isContinuous,
            )
            screenLogger?.onSignInScreenSubmitSuccess(login = login, isNewUser = false)
        } else {
            // With neither a password nor OTP the user stays on this screen, with the loading
            // state cleared and a fixed message in the text field.
            val error = resourcesProvider.getString(R.string.auth_screen_no_password_and_otp)
            updateViewState(showLoading = false, textFieldErrorMessage = error)
        }
    }

    override fun onGetPasswordExistStatusFailed(login: Login, exception: Throwable) {
        // The message is resolved for every failure, but only the phone-related and fallback
        // branches show it.
        val error = errorMessageResolver.resolve(exception)
        when {
            // A login that is not found is logged as a new user, and the type of login decides
            // what happens next.
            exception is RuPassException.UserNotFoundException -> {
                updateViewState(showLoading = false)
                screenLogger?.onSignInScreenSubmitSuccess(login = login, isNewUser = true)
                when (login) {
                    is Login.Email -> {
                        // An unknown email cannot start sign-up, so a popup asks for a phone
                        // instead.
                        val error =
                            resourcesProvider.getString(
                                ru.renritec.dranevik.common.R.string.dranevik_common_error_have_no_mail_phone_required
                            )
                        popupNotificationManager.showNotification(error)
                    }
                    is Login.Phone -> {
                        screenLogger?.onSignInScreenSubmitSuccess(login = login, isNewUser = true)
                        // An unknown phone number goes to the sign-up screen with the same login
                        // value.
                        router.toSignUpScreen(login = login.value)
                    }
                }

            }
            exception is IllegalStateException -> {
                // These failures are sent to authScreenResultDispatcher as Result.Error and leave
                // the view state unchanged.
                authScreenResultDispatcher.dispatchResult(result = AuthScreenResultDispatcher.Result.Error)
            }
            exception is IOException ||
                    exception is RuPassException.ServerException ||
                    exception is RuPassException.InvalidCaptchaException -> {
                authScreenResultDispatcher.dispatchResult(result = AuthScreenResultDispatcher.Result.Error)
            }
            exception is RuPassException.PhoneNotSupportedException ||
                    exception is RuPassException.PhoneRegionNotSupportedException ||
                    exception is RuPassException.InvalidPhoneException -> {
                updateViewState(showLoading = false, textFieldErrorMessage = error)
                screenLogger?.onSignInScreenSubmitPhoneFailed()
            }
            else -> {
                // Any other failure shows the resolved message in the field without navigating.
                updateViewState(showLoading = false, textFieldErrorMessage = error)
            }
        }
    }

    // Logs every error message that is shown in the login text field
    fun observeErrorMessage(): Job {
        // Only states flagged as field errors are passed on, and the collection runs in
        // viewModelScope, so it is cancelled along with the view model.
        return viewStateState
            .filter { it.isTextFieldError }
            .map { it.textFieldErrorMessage }
            .onEach { errorMessage -> screenLogger?.onSignInScreenErrorMessageShown(errorMessage) }
            .launchIn(viewModelScope)
    }
}
