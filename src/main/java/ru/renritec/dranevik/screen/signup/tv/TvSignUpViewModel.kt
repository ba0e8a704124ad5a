/*
 * TV sign-up view model that reuses the shared SignUpViewModel flow and overrides only error
 * handling. handleError sorts each failure into a sign-in redirect, an alert, a generic error
 * state or a dispatched error result, and onBackFromGenericError clears that generic state. Every
 * dependency has an empty or stub default, so the class can be built with no arguments.
 */
package ru.renritec.dranevik.screen.signup.tv

import java.io.IOException
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.common.EmptyErrorMessageResolver
import ru.renritec.dranevik.common.EmptyLoginHelper
import ru.renritec.dranevik.common.EmptyResourcesProvider
import ru.renritec.dranevik.common.EmptyRuPassApi
import ru.renritec.dranevik.common.login.LoginHelper
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import ru.renritec.dranevik.common.notificationManager.StubAuthNotificationManager
import ru.renritec.dranevik.common.utils.ErrorMessageResolver
import ru.renritec.dranevik.common.utils.ResourcesProvider
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.network.exceptions.RuPassException
import ru.renritec.dranevik.screen.signup.api.SignUpDestinationRouter
import ru.renritec.dranevik.screen.signup.api.SignUpScreenLogger
import ru.renritec.dranevik.screen.signup.core.EmptySignUpDestinationRouter
import ru.renritec.dranevik.screen.signup.core.SignUpViewModel

/**
 * router, screenLogger, errorMessageResolver, authScreenResultDispatcher and
 * authNotificationManager are also kept as private properties because handleError uses them
 * directly.
 */
class TvSignUpViewModel(
    login: String = "",
    useProfileDialogTexts: Boolean = true,
    private val router: SignUpDestinationRouter = EmptySignUpDestinationRouter,
    ruPassApi: RuPassApi = EmptyRuPassApi,
    private val screenLogger: SignUpScreenLogger? = null,
    loginHelper: LoginHelper = EmptyLoginHelper,
    resourcesProvider: ResourcesProvider = EmptyResourcesProvider,
    private val errorMessageResolver: ErrorMessageResolver = EmptyErrorMessageResolver,
    private val authScreenResultDispatcher: AuthScreenResultDispatcher = AuthScreenResultDispatcher.createInstance(),
    private val authNotificationManager: AuthNotificationManager = StubAuthNotificationManager(),
) : SignUpViewModel(
    login = login,
    useProfileDialogTexts = useProfileDialogTexts,
    router = router,
    ruPassApi = ruPassApi,
    screenLogger = screenLogger,
    loginHelper = loginHelper,
    resourcesProvider = resourcesProvider,
    errorMessageResolver = errorMessageResolver,
    authNotificationManager = authNotificationManager,
) {

    /**
     * Turns off the generic error state that handleError sets for IO, server and captcha failures.
     */
    fun onBackFromGenericError() {
        viewState = viewState.copy(isGenericError = false)
    }

    /**
     * The message is resolved before branching, though the sign-in redirect and region branches do
     * not use it. The first matching branch wins: for example, an IOException passes the RuPass
     * checks, lands in the inner when and sets isGenericError.
     */
    override fun handleError(error: Throwable, login: Login) {
        val message = errorMessageResolver.resolve(error)

        when (error) {
            // An account with this login already exists, so continue with sign in instead
            is RuPassException.UserEmailExistException,
            is RuPassException.UserPhoneExistException -> router.toSignInScreen(viewState.loginText)
            is RuPassException.PhoneRegionNotSupportedException -> {
                // Uses a fixed resource string rather than the resolved message.
                updateViewState(showLoading = false)
                authNotificationManager.showAlertNotification(
                    message = resourcesProvider.getString(ru.renritec.dranevik.common.R.string.dranevik_common_error_not_russian_number),
                )
            }
            is RuPassException.UserBlockedException -> {
                updateViewState(showLoading = false)
                authNotificationManager.showAlertNotification(message = message)
            }
            else -> when (error) {
                is IllegalStateException -> {
                    // Only reports an error result and logs it; view state and loading are left as
                    // they are.
                    authScreenResultDispatcher.dispatchResult(AuthScreenResultDispatcher.Result.Error)
                    screenLogger?.onSignUpScreenLoginVerificationFailed(login, error, message)
                }
                is IOException,
                is RuPassException.ServerException,
                is RuPassException.InvalidCaptchaException -> {
                    // Only this flag changes; the logger is optional, so with a null logger
                    // nothing is recorded.
                    viewState = viewState.copy(isGenericError = true)

                    screenLogger?.onSignUpScreenLoginVerificationFailed(login, error, message)
                }
                else -> {
                    // Any other error hides loading and shows the resolved message as an alert
                    // without being logged.
                    updateViewState(showLoading = false)
                    authNotificationManager.showAlertNotification(message = message)
                }
            }
        }
    }
}
