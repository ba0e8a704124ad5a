package ru.renritec.dranevik.screen.password.creator.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.common.login.AvailableLogins
import ru.renritec.dranevik.common.login.LoginHelper
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import ru.renritec.dranevik.common.utils.ErrorMessageResolver
import ru.renritec.dranevik.common.utils.ResourcesProvider
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreationMode
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreatorDestinationRouter
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreatorScreenLogger
import ru.renritec.dranevik.screen.password.creator.core.resolveTitleScreen
import ru.renritec.dranevik.token.TokenRepository

/**
 * ViewModel экрана создания пароля (written from PasswordCreatorViewModelTv and the TV screen): the new password goes to
 * ruPass for the login the code screen has confirmed ([RuPassApi.changePassword]), then the result is dispatched and the
 * screens' flow ends. The token repository and the notification manager are taken as the screens pass them.
 */
open class PasswordCreatorViewModel(
    login: String,
    private val availableLogins: AvailableLogins?,
    private val creationMode: PasswordCreationMode,
    private val router: PasswordCreatorDestinationRouter,
    private val ruPassApi: RuPassApi,
    loginHelper: LoginHelper,
    private val screenLogger: PasswordCreatorScreenLogger?,
    resourcesProvider: ResourcesProvider,
    private val errorMessageResolver: ErrorMessageResolver,
    tokenRepository: TokenRepository,
    private val authScreenResultDispatcher: AuthScreenResultDispatcher,
    authNotificationManager: AuthNotificationManager,
) : ViewModel() {

    /** The code screen passes the value of a login it has resolved, so it resolves here again. */
    protected val login: Login = checkNotNull(loginHelper.resolveLogin(login))

    private val _viewState = MutableStateFlow(
        PasswordEditorScreenViewState(
            screenTitle = resolveTitleScreen(creationMode, availableLogins, resourcesProvider)
        )
    )

    /** Состояние экрана. */
    internal val viewStateFlow: StateFlow<PasswordEditorScreenViewState> get() = _viewState

    /** Текущее состояние экрана. */
    internal var viewState: PasswordEditorScreenViewState
        get() = _viewState.value
        set(value) {
            _viewState.value = value
        }

    init {
        screenLogger?.onPasswordCreatorScreenShowed(this.login, creationMode, availableLogins?.isPasswordExist)
    }

    /** Ввод пароля; it clears the error shown for the previous password. */
    open fun onPasswordChanged(password: String) {
        viewState = viewState.copy(
            passwordInput = password,
            isError = false,
            errorMessage = "",
            submitButtonEnabled = password.isNotEmpty() && !viewState.isButtonLoading,
        )
    }

    /** Новый пароль уходит в ruPass; restoring ends signed in, creating or changing ends with the changed password. */
    fun onSubmitClick() {
        screenLogger?.onPasswordCreatorScreenSubmitButtonClicked(login, creationMode, availableLogins?.isPasswordExist)
        ruPassApi.changePassword(login, viewState.passwordInput)
            .onStart {
                viewState = viewState.copy(
                    isButtonLoading = true,
                    isError = false,
                    errorMessage = "",
                    submitButtonEnabled = false,
                )
            }
            .onEach {
                screenLogger?.onPasswordCreatorScreenCreationSucceed(login, creationMode, availableLogins?.isPasswordExist)
                authScreenResultDispatcher.dispatchResult(
                    if (creationMode == PasswordCreationMode.RESTORE) {
                        AuthScreenResultDispatcher.Result.SuccessSignIn(isByPhone = login.isPhoneLogin())
                    } else {
                        AuthScreenResultDispatcher.Result.SuccessChangePassword(
                            isPasswordExist = availableLogins?.isPasswordExist ?: false
                        )
                    }
                )
                router.finish()
            }
            .catch { error -> handleError(error) }
            .launchIn(viewModelScope)
    }

    fun onBackClick() {
        router.back()
    }

    /** Ошибка: it is shown on the screen. */
    open fun handleError(error: Throwable) {
        viewState = viewState.copy(
            isButtonLoading = false,
            isError = true,
            errorMessage = errorMessageResolver.resolve(error),
            submitButtonEnabled = true,
        )
    }
}
