package ru.renritec.dranevik.screen.password.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.common.login.LoginHelper
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import ru.renritec.dranevik.common.utils.ErrorMessageResolver
import ru.renritec.dranevik.common.utils.ResourcesProvider
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.screen.password.api.PasswordDestinationRouter
import ru.renritec.dranevik.screen.password.api.PasswordScreenLogger
import ru.renritec.dranevik.token.TokenRepository

/**
 * ViewModel экрана входа паролем: пароль уходит в ruPass вместе с логином, полученный токен сохраняется в
 * [TokenRepository], а наследник сообщает о входе ([dispatchAuthResult]) или разбирает ошибку ([handleError]).
 *
 * The resources provider and the notification manager are taken as the password screens pass them. The phone screen
 * uses this class as it is; the TV one overrides the outcomes.
 *
 * @param login логин, который экран входа уже распознал (емейл или телефон)
 * @param isOtpSupported доступна-ли авторизация одноразовым паролем
 */
open class PasswordScreenViewModel(
    login: String,
    isOtpSupported: Boolean = false,
    protected val router: PasswordDestinationRouter,
    private val ruPassApi: RuPassApi,
    loginHelper: LoginHelper,
    private val screenLogger: PasswordScreenLogger?,
    resourcesProvider: ResourcesProvider,
    private val errorMessageResolver: ErrorMessageResolver,
    private val tokenRepository: TokenRepository,
    private val authScreenResultDispatcher: AuthScreenResultDispatcher,
    authNotificationManager: AuthNotificationManager,
) : ViewModel() {

    /**
     * The sign-in screen passes the value of a login it has resolved, so it resolves here again.
     */
    protected val login: Login = checkNotNull(loginHelper.resolveLogin(login))

    private val _viewState = MutableStateFlow(PasswordScreenViewState(isOtpSupported = isOtpSupported))

    /** Состояние экрана. */
    internal val viewStateFlow: StateFlow<PasswordScreenViewState> get() = _viewState

    /** Текущее состояние экрана. */
    internal var viewState: PasswordScreenViewState
        get() = _viewState.value
        set(value) {
            _viewState.value = value
        }

    /**
     * Ввод пароля; it clears the error shown for the previous password.
     */
    fun onPasswordChanged(password: String) {
        viewState = viewState.copy(
            passwordInput = password,
            isError = false,
            errorMessage = "",
            submitButtonEnabled = password.isNotEmpty() && !viewState.isLoading,
        )
    }

    /**
     * Вход по паролю. The token ruPass returns is saved as ready to use before the result is dispatched.
     */
    fun onSubmitClick() {
        screenLogger?.onPasswordScreenSubmitButtonClicked(login)
        ruPassApi.login(login, viewState.passwordInput)
            .onStart {
                viewState = viewState.copy(
                    isLoading = true,
                    isError = false,
                    errorMessage = "",
                    submitButtonEnabled = false,
                )
            }
            .onEach { tokenModel ->
                tokenRepository.setToken(
                    token = tokenModel.token,
                    refreshToken = tokenModel.refreshToken,
                    isReadyToUse = true,
                )
                screenLogger?.onPasswordScreenVerificationSucceed(login)
                dispatchAuthResult()
            }
            .catch { error -> handleError(error) }
            .launchIn(viewModelScope)
    }

    /** Восстановление пароля. */
    fun onLinkClick() {
        screenLogger?.onPasswordScreenRestoreClicked(login)
        router.toRestorePassword(login.value)
    }

    fun onBackClick() {
        router.back()
    }

    /** Ошибка входа: it is shown on the screen. */
    open fun handleError(error: Throwable) {
        viewState = viewState.copy(
            isLoading = false,
            isError = true,
            errorMessage = errorMessageResolver.resolve(error),
            submitButtonEnabled = true,
        )
    }

    /** Сообщить об успешном входе. */
    open fun dispatchAuthResult() {
        authScreenResultDispatcher.dispatchResult(
            AuthScreenResultDispatcher.Result.SuccessSignIn(isByPhone = login.isPhoneLogin())
        )
    }
}
