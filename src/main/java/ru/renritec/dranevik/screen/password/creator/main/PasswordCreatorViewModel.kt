// Written from its callers (the phone PasswordCreatorScreen and screenPasswordCreatorModule), over the base the TV
// PasswordCreatorViewModelTv extends.
package ru.renritec.dranevik.screen.password.creator.main

import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.common.login.AvailableLogins
import ru.renritec.dranevik.common.login.LoginHelper
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import ru.renritec.dranevik.common.utils.ErrorMessageResolver
import ru.renritec.dranevik.common.utils.ResourcesProvider
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.screen.password.creator.R
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreationMode
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreatorDestinationRouter
import ru.renritec.dranevik.screen.password.creator.viewmodel.FocusedElement
import ru.renritec.dranevik.token.TokenRepository
import ru.renritec.dranevik.screen.password.creator.viewmodel.PasswordCreatorViewModel as BasePasswordCreatorViewModel

/**
 * The phone password creator's model: the password goes to the base, the confirmation must repeat it before submit
 * is enabled, and leaving the confirmation with a different value shows the mismatch under it. The secondary (skip)
 * button ends the flow. The phone module hands no screen logger.
 */
class PasswordCreatorViewModel(
    login: String,
    availableLogins: AvailableLogins?,
    mode: PasswordCreationMode,
    private val router: PasswordCreatorDestinationRouter,
    ruPassApi: RuPassApi,
    loginHelper: LoginHelper,
    private val resourcesProvider: ResourcesProvider,
    tokenRepository: TokenRepository,
    errorMessageResolver: ErrorMessageResolver,
    acceptedOffersInteractor: AuthScreenResultDispatcher,
    authNotificationManager: AuthNotificationManager,
) : BasePasswordCreatorViewModel(
    login = login,
    availableLogins = availableLogins,
    creationMode = mode,
    router = router,
    ruPassApi = ruPassApi,
    loginHelper = loginHelper,
    screenLogger = null,
    resourcesProvider = resourcesProvider,
    errorMessageResolver = errorMessageResolver,
    tokenRepository = tokenRepository,
    authScreenResultDispatcher = acceptedOffersInteractor,
    authNotificationManager = authNotificationManager,
) {

    override fun onPasswordChanged(password: String) = onPasswordChanged(password, viewState.confirmPasswordInput)

    /** Either field changed; submit needs a password the confirmation repeats, and the mismatch error is cleared. */
    fun onPasswordChanged(password: String = viewState.passwordInput, confirmPassword: String) {
        super.onPasswordChanged(password)
        viewState = viewState.copy(
            confirmPasswordInput = confirmPassword,
            confirmErrorMessage = null,
            submitButtonEnabled = viewState.submitButtonEnabled && confirmPassword == password,
        )
    }

    /** Leaving a filled confirmation that differs from the password shows the mismatch. */
    fun onFocusChanged(element: FocusedElement, value: Boolean) {
        val state = viewState
        if (element == FocusedElement.CONFIRM && !value && state.confirmPasswordInput.isNotEmpty() &&
            state.confirmPasswordInput != state.passwordInput
        ) {
            viewState = state.copy(confirmErrorMessage = resourcesProvider.getString(R.string.password_match_error))
        }
    }

    fun onSecondaryButtonClick() {
        router.finish()
    }
}
