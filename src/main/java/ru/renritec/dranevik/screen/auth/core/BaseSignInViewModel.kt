package ru.renritec.dranevik.screen.auth.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import ru.renritec.dranevik.common.login.LoginHelper
import ru.renritec.dranevik.common.login.RuPassLoginInputViewModel
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import ru.renritec.dranevik.common.utils.ErrorMessageResolver
import ru.renritec.dranevik.common.utils.ResourcesProvider
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.screen.auth.api.AuthDestinationRouter

/**
 * ViewModel экрана входа: по введённому логину узнаёт, есть ли у пользователя пароль и поддерживается ли вход по
 * коду, и отдаёт ответ (или ошибку) наследнику, который решает, куда идти дальше.
 *
 * The router, the error resolver and the notification manager are taken as the sign-in screens pass them; the
 * outcomes they serve are handled by the subclasses, which keep their own references.
 */
abstract class BaseSignInViewModel(
    private val ruPassApi: RuPassApi,
    loginHelper: LoginHelper,
    router: AuthDestinationRouter,
    resourcesProvider: ResourcesProvider,
    errorMessageResolver: ErrorMessageResolver,
    authNotificationManager: AuthNotificationManager,
) : RuPassLoginInputViewModel(
    loginHelper = loginHelper,
    resourcesProvider = resourcesProvider,
), DefaultLifecycleObserver {

    /**
     * Sign-in has no user agreement checkbox: an autologin submit runs right after the login is set, with no
     * agreement given.
     */
    override val withUserAgreement: Boolean = false

    /**
     * Запрос статуса пароля для логина; loading is shown while it runs.
     */
    override fun runSubmitButtonAction(login: Login) {
        ruPassApi.getPasswordExistStatus(login)
            .onStart {
                updateViewState(showLoading = true, textFieldErrorMessage = null)
            }
            .onEach { status ->
                onGetPasswordExistStatusSucceed(
                    login = login,
                    isPasswordExist = status.isExist,
                    isOtpSupported = status.isOtpSupported,
                )
            }
            .catch { exception -> onGetPasswordExistStatusFailed(login, exception) }
            .launchIn(viewModelScope)
    }

    /**
     * Ответ получен: есть ли пароль и можно ли войти по коду.
     */
    abstract fun onGetPasswordExistStatusSucceed(
        login: Login,
        isPasswordExist: Boolean,
        isOtpSupported: Boolean,
    )

    /**
     * Запрос статуса пароля завершился ошибкой.
     */
    abstract fun onGetPasswordExistStatusFailed(login: Login, exception: Throwable)
}
