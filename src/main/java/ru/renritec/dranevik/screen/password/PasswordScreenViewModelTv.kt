/*
 * TV password sign-in screen built on the shared PasswordScreenViewModel, which it passes its
 * dependencies to. It overrides error handling so that some failures are sent to
 * AuthScreenResultDispatcher as an Error result and all others are shown on the screen. On success
 * it dispatches a SuccessSignIn result that carries the continuous-mode flag. From construction it
 * also watches the view state and logs each error message it shows.
 */
package ru.renritec.dranevik.screen.password

import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.common.login.LoginHelper
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import ru.renritec.dranevik.common.utils.ErrorMessageResolver
import ru.renritec.dranevik.common.utils.ResourcesProvider
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.network.exceptions.RuPassException
import ru.renritec.dranevik.screen.password.api.PasswordDestinationRouter
import ru.renritec.dranevik.screen.password.api.PasswordScreenLogger
import ru.renritec.dranevik.screen.password.core.PasswordScreenViewModel
import ru.renritec.dranevik.token.TokenRepository

/**
 * ViewModel экрана входа паролем
 *
 * @param login логин
 * @param isOtpSupported доступна-ли авторизация одноразовым паролем
 * @param router роутер экрана
 * @param ruPassApi ruPass api
 * @param loginHelper helper логина
 */
class PasswordScreenViewModelTv(
    login: String,
    isOtpSupported: Boolean,
    router: PasswordDestinationRouter,
    ruPassApi: RuPassApi,
    loginHelper: LoginHelper,
    private val screenLogger: PasswordScreenLogger?,
    resourcesProvider: ResourcesProvider,
    private val errorMessageResolver: ErrorMessageResolver,
    tokenRepository: TokenRepository,
    private val authScreenResultDispatcher: AuthScreenResultDispatcher,
    authNotificationManager: AuthNotificationManager,
    private val isContinuous: Boolean,
) : PasswordScreenViewModel(
    login = login,
    isOtpSupported = isOtpSupported,
    router = router,
    ruPassApi = ruPassApi,
    loginHelper = loginHelper,
    screenLogger = screenLogger,
    resourcesProvider = resourcesProvider,
    errorMessageResolver = errorMessageResolver,
    tokenRepository = tokenRepository,
    authScreenResultDispatcher = authScreenResultDispatcher,
    authNotificationManager = authNotificationManager
) {

    init {
        // Starts in init so no error state emitted after construction goes unlogged; the
        // collection runs in viewModelScope and stops when that scope is cancelled.
        observeErrorMessage()
    }

    override fun handleError(error: Throwable) {
        // Resolved before the branch so the logger below gets a message even when nothing is shown
        // on screen.
        val errorMessage = errorMessageResolver.resolve(error)
        // The first matching branch wins, so IllegalStateException is checked before the network
        // and server cases.
        when (error) {
            is IllegalStateException -> {
                // Reported as an Error result rather than in the view state, so isLoading and the
                // submit button keep their current values.
                authScreenResultDispatcher.dispatchResult(AuthScreenResultDispatcher.Result.Error)
            }

            is IOException,
            is RuPassException.ServerException,
            is RuPassException.InvalidCaptchaException -> {
                // Network, server and captcha failures end up with the same Error result as the
                // branch above.
                authScreenResultDispatcher.dispatchResult(AuthScreenResultDispatcher.Result.Error)
            }

            else -> {
                // Ошибка отображается на экране
                viewState = viewState.copy(
                    isLoading = false,
                    isError = true,
                    errorMessage = errorMessage,
                    submitButtonEnabled = true
                )
            }
        }
        // Runs after every branch, so each failure is logged whether it was dispatched or
        // displayed.
        screenLogger?.onPasswordScreenVerificationFailed(login, error, errorMessage)
    }

    override fun dispatchAuthResult() {
        // isByPhone is worked out from the login on each call, and isContinuous is the value given
        // to the constructor.
        val result = AuthScreenResultDispatcher.Result.SuccessSignIn(
            isByPhone = login.isPhoneLogin(),
            isContinuous = isContinuous
        )
        authScreenResultDispatcher.dispatchResult(result)
    }

    /**
     * Logs the click before navigating and passes isContinuous on, so the OTP screen keeps the
     * same continuous mode.
     */
    fun onOtpSignInClicked() {
        screenLogger?.onPasswordScreenOtpSignInClicked(login)
        router.toSignInOtpScreen(login.value, isContinuous)
    }

    /** Логирует каждое показанное сообщение об ошибке. */
    private fun observeErrorMessage(): Job = viewStateFlow
        .filter { it.isError }
        .map { it.errorMessage }
        .onEach { screenLogger?.onPasswordScreenErrorMessageShown(it) }
        .launchIn(viewModelScope)
}
