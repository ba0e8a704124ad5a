/*
 * Adapts the shared password-creator view model for the TV screen by changing how errors are
 * surfaced. Failures reach handleError, which either passes them to the auth result dispatcher as
 * a generic Error result or writes them into viewState so the screen shows them. An observer
 * started in init watches viewStateFlow and reports each displayed error message to the optional
 * screen logger, so both paths meet through the viewState owned by the base class.
 */
package ru.renritec.dranevik.screen.password.creator.tv

import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.common.EmptyErrorMessageResolver
import ru.renritec.dranevik.common.EmptyLoginHelper
import ru.renritec.dranevik.common.EmptyResourcesProvider
import ru.renritec.dranevik.common.EmptyRuPassApi
import ru.renritec.dranevik.common.login.AvailableLogins
import ru.renritec.dranevik.common.login.LoginHelper
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import ru.renritec.dranevik.common.notificationManager.StubAuthNotificationManager
import ru.renritec.dranevik.common.utils.ErrorMessageResolver
import ru.renritec.dranevik.common.utils.ResourcesProvider
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.network.exceptions.RuPassException
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreationMode
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreatorDestinationRouter
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreatorScreenLogger
import ru.renritec.dranevik.screen.password.creator.core.EmptyPasswordCreatorDestinationRouter
import ru.renritec.dranevik.screen.password.creator.viewmodel.PasswordCreatorViewModel
import ru.renritec.dranevik.token.EmptyTokenRepository
import ru.renritec.dranevik.token.TokenRepository

/**
 * Every parameter has a default, so the class can be built with no arguments; the parameters
 * without val are only forwarded to the base class.
 */
class PasswordCreatorViewModelTv(
    login: String = "user@mail.example",
    private val availableLogins: AvailableLogins? = null,
    private val creationMode: PasswordCreationMode = PasswordCreationMode.CREATE,
    router: PasswordCreatorDestinationRouter = EmptyPasswordCreatorDestinationRouter,
    ruPassApi: RuPassApi = EmptyRuPassApi,
    loginHelper: LoginHelper = EmptyLoginHelper,
    private val screenLogger: PasswordCreatorScreenLogger? = null,
    resourcesProvider: ResourcesProvider = EmptyResourcesProvider,
    private val errorMessageResolver: ErrorMessageResolver = EmptyErrorMessageResolver,
    tokenRepository: TokenRepository = EmptyTokenRepository,
    private val authScreenResultDispatcher: AuthScreenResultDispatcher = AuthScreenResultDispatcher.createInstance(),
    authNotificationManager: AuthNotificationManager = StubAuthNotificationManager(),
): PasswordCreatorViewModel(
    login = login,
    availableLogins = availableLogins,
    creationMode = creationMode,
    router = router,
    ruPassApi = ruPassApi,
    loginHelper = loginHelper,
    screenLogger = screenLogger,
    resourcesProvider = resourcesProvider,
    errorMessageResolver = errorMessageResolver,
    tokenRepository = tokenRepository,
    authScreenResultDispatcher = authScreenResultDispatcher,
    authNotificationManager = authNotificationManager,
) {

    init {
        // Runs after the base constructor, so viewStateFlow and viewModelScope already exist when
        // the collection starts.
        observeErrorMessage()
    }

    /**
     * The message is resolved before branching, so the logger receives it even when it is never
     * placed into viewState.
     */
    override fun handleError(error: Throwable) {
        val errorMessage = errorMessageResolver.resolve(error)
        // For example, an IOException or a server or captcha failure becomes an Error result for
        // the dispatcher and leaves viewState untouched.
        when (error) {
            is IllegalStateException -> authScreenResultDispatcher.dispatchResult(
                result = AuthScreenResultDispatcher.Result.Error
            )
            is IOException,
            is RuPassException.ServerException,
            is RuPassException.InvalidCaptchaException -> {
                // Same outcome as the IllegalStateException branch, grouped separately for the
                // network and server exception types.
                authScreenResultDispatcher.dispatchResult(
                    result = AuthScreenResultDispatcher.Result.Error
                )
            }
            else -> {
                // Clears both loading flags so that an in-progress spinner stops while the error
                // message is shown.
                viewState = viewState.copy(
                    isLoading = false,
                    isError = true,
                    errorMessage = errorMessage,
                    isButtonLoading = false,
                )
            }
        }
        // Called for every error type, after the branch has run, and skipped only when no logger
        // was supplied.
        screenLogger?.onPasswordCreatorScreenCreationFailed(
            login = login,
            creationMode = creationMode,
            exception = error,
            errorMessage = errorMessage,
            isPasswordExist = availableLogins?.isPasswordExist,
        )
    }

    /**
     * The collection is launched in viewModelScope, so it stops when the view model is cleared.
     */
    private fun observeErrorMessage(): Job {
        return viewStateFlow
            .filter { it.isError }
            .map { it.errorMessage }
            .onEach {
                // Logs each emission whose state has isError set, passing only the message and not
                // the whole state.
                screenLogger?.onPasswordCreatorScreenErrorMessageShown(it)
            }
            .launchIn(viewModelScope)
    }
}
