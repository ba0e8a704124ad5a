package ru.renritec.dranevik.screen.signup.core

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import ru.renritec.dranevik.common.login.LoginHelper
import ru.renritec.dranevik.common.login.RuPassLoginInputViewModel
import ru.renritec.dranevik.common.login.TabsRuPass
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import ru.renritec.dranevik.common.utils.ErrorMessageResolver
import ru.renritec.dranevik.common.utils.ResourcesProvider
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.screen.signup.api.SignUpDestinationRouter
import ru.renritec.dranevik.screen.signup.api.SignUpScreenLogger

/**
 * ViewModel экрана регистрации, written from TvSignUpViewModel and the TV SignUpScreen: the login comes from the
 * sign-in screen, the user agrees to the terms, and submit asks the host to send the sign-up code
 * ([RuPassApi.register]); the code screen opens with the answer's time left. Errors go to [handleError].
 * The phone module builds it as it is; the TV one builds TvSignUpViewModel, which handles errors its own way.
 */
open class SignUpViewModel(
    login: String,
    protected val useProfileDialogTexts: Boolean,
    private val router: SignUpDestinationRouter,
    private val ruPassApi: RuPassApi,
    private val screenLogger: SignUpScreenLogger?,
    loginHelper: LoginHelper,
    resourcesProvider: ResourcesProvider,
    private val errorMessageResolver: ErrorMessageResolver,
    authNotificationManager: AuthNotificationManager,
) : RuPassLoginInputViewModel(
    loginHelper = loginHelper,
    resourcesProvider = resourcesProvider,
) {

    override val getTabRuPass: TabsRuPass = TabsRuPass.SIGN_UP

    init {
        onLoginInputChanged(login)
        screenLogger?.onSignUpScreenShowed(this.login)
    }

    override fun onUserAgreementChanged(isAgree: Boolean) {
        super.onUserAgreementChanged(isAgree)
        screenLogger?.onSignUpScreenUserAgreementCheckboxClicked(isAgree)
    }

    override fun onPromoAgreementChanged(isAgree: Boolean) {
        super.onPromoAgreementChanged(isAgree)
        screenLogger?.onPromoAgreementStatusChanged(isAgree)
    }

    override fun onSubmitButtonClicked() {
        screenLogger?.onSignUpScreenSubmitButtonClicked(login, viewState.isPromoAgree)
        super.onSubmitButtonClicked()
    }

    /** A legal link of the terms opens the terms screen. */
    fun onLinkClicked(link: String, linkTitle: String) {
        screenLogger?.onSignUpScreenLegalLinkClicked(link, linkTitle)
        router.toLink(link, linkTitle)
    }

    /**
     * Запрос кода подтверждения регистрации; loading is shown while it runs.
     */
    override fun runSubmitButtonAction(login: Login) {
        val isUserAgree = viewState.isUserAgree
        ruPassApi.register(login, agreePersonalData = isUserAgree, agreeUserAgreement = isUserAgree, otpMethodType = null)
            .onStart { updateViewState(showLoading = true, textFieldErrorMessage = null) }
            .onEach { otpInfo ->
                updateViewState(showLoading = false)
                screenLogger?.onSignUpScreenLoginVerificationSucceed(login)
                router.toSignUpOtpScreen(
                    login = login.value,
                    timeLeft = otpInfo.timeLeft ?: otpInfo.period,
                    isPromoAgreed = viewState.isPromoAgree,
                )
            }
            .catch { error -> handleError(error, login) }
            .launchIn(viewModelScope)
    }

    /** The phone screen's back arrow. */
    fun onBackClicked() = router.back()

    /** The phone screen's error dialog closes on either button. */
    fun onDialogDismissRequested() = updateViewState(showDialog = false)

    fun onDialogConfirmRequested() = updateViewState(showDialog = false)

    /**
     * Запрос кода завершился ошибкой. On the phone, the resolved message shows in the screen's error dialog.
     */
    open fun handleError(error: Throwable, login: Login) {
        val message = errorMessageResolver.resolve(error)
        screenLogger?.onSignUpScreenLoginVerificationFailed(login, error, message)
        updateViewState(showLoading = false, showDialog = true, dialogMessage = message)
    }
}
