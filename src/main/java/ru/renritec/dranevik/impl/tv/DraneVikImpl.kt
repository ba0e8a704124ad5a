// The TV DraneVik, written from its callers (getRuPassInstance resolves it after loading the RuPass modules; the
// app's managers, MainActivity and Router call it): its screens are the TV RuPass fragments, its session the RuPass
// token store, its results the screens' result dispatcher.
package ru.renritec.dranevik.impl.tv

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.renritec.dranevik.api.AuthScreenResult
import ru.renritec.dranevik.api.DraneVik
import ru.renritec.dranevik.api.PhoneBindingArgs
import ru.renritec.dranevik.api.StartDestination
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.common.AuthScreenResultDispatcher.Result
import ru.renritec.dranevik.token.TokenRepository

class DraneVikImpl(
    private val tokenRepository: TokenRepository,
    private val resultDispatcher: AuthScreenResultDispatcher,
) : DraneVik {

    /** The phone's sign-in (the phone root opens it, the profile settings for a password change; the TV opens getTvAuthScreenFragment's). */
    override fun getAuthScreenFragment(startDestination: StartDestination): Fragment =
        ru.renritec.dranevik.impl.main.RuPassFragment().apply { openDestination(startDestination, false) }

    /** The full-screen sign-in, as MainActivity opens its RuPass screens, with the names of what it was opened for. */
    override fun getTvAuthScreenFragment(
        startDestination: StartDestination,
        sourceTitle: String?,
        sourceAnalyticsName: String?,
        isFromBuySubscription: Boolean,
    ): Fragment = RuPassFragmentFullscreen().apply {
        openDestinationWithSources(startDestination, sourceTitle, sourceAnalyticsName, isFromBuySubscription)
    }

    override fun getAuthScreenResult(): Flow<AuthScreenResult> = resultDispatcher.resultDispatcherEvent.map { it.toApi() }

    /** A user's logout also ends the session on the server. */
    override fun logout(fromUser: Boolean) = tokenRepository.clearToken(withLogout = fromUser)

    override fun isLoggedIn(logRuPass: Boolean): Boolean = tokenRepository.isTokenExist()

    override suspend fun isLoggedInSuspend(): Boolean = tokenRepository.isTokenExistSuspend()

    override suspend fun getAccessRefreshToken(): Pair<String, String>? = tokenRepository.getAccessRefreshToken()

    @Deprecated("Use refreshToken() method")
    override fun refreshTokenLegacy() = tokenRepository.refreshTokenAsync()

    override suspend fun refreshToken(): Boolean = tokenRepository.refreshToken()

    @Deprecated("Use getToken method")
    override fun getTokenLegacy(): String? = tokenRepository.getTokenLegacy()

    override suspend fun getToken(): String? = tokenRepository.getToken()

    /** The phone's binding (only the phone root opens it; the TV opens getPhoneBindingScreenFragmentTV's). */
    override fun getPhoneBindingScreenFragment(startDestination: StartDestination, args: PhoneBindingArgs): Fragment =
        ru.renritec.dranevik.impl.main.RuPassFragment().apply { openDestination(startDestination, false) }

    override fun getPhoneBindingScreenFragmentTV(startDestination: StartDestination, isFromBuySubscription: Boolean): Fragment =
        fullscreen(startDestination, isFromBuySubscription)

    override fun getTermsScreenFragment(startDestination: StartDestination, isFromSubscription: Boolean): Fragment =
        fullscreen(startDestination, isFromSubscription)

    override fun observeOnLogoutEvent(): Flow<Unit> = tokenRepository.observeOnLogoutEvent()

    /** A RuPass session without the app's user: the sign-in is reported again, so the app signs its user in. */
    override fun showAuthScreen() = resultDispatcher.dispatchResult(Result.SuccessSignIn(isByPhone = false))

    /** The cached check only asks whether a token is held; otherwise it must also be ready to use. */
    override fun hasSession(cached: Boolean): Boolean =
        if (cached) tokenRepository.isTokenExist() else tokenRepository.isTokenReadyToUse

    /** The server session is ended only when it can be reached. */
    override fun clearSession(isConnectivityAvailable: Boolean) = tokenRepository.clearToken(withLogout = isConnectivityAvailable)

    /** The app has signed its user in with the token: it is ready to use. */
    override fun onAuthorization(event: AuthScreenResult) = tokenRepository.setTokenReady()

    private fun fullscreen(startDestination: StartDestination, isFromBuySubscription: Boolean): Fragment =
        RuPassFragmentFullscreen().apply { openDestination(startDestination, isFromBuySubscription) }

    private fun Result.toApi(): AuthScreenResult = when (this) {
        Result.Cancel -> AuthScreenResult.Cancel
        Result.TermsCancel -> AuthScreenResult.TermsCancel
        Result.CancelChangePassword -> AuthScreenResult.CancelChangePassword
        Result.PhoneBindingCancel -> AuthScreenResult.PhoneBindingCancel
        Result.Error -> AuthScreenResult.Error
        is Result.SuccessSignIn -> AuthScreenResult.SuccessSignIn(isByPhone, isContinuous)
        is Result.SuccessSignUp -> AuthScreenResult.SuccessSignUp(isByPhone, isContinuous)
        is Result.SuccessChangePassword -> AuthScreenResult.SuccessChangePassword(isPasswordExist)
        is Result.PhoneBindingSuccess -> AuthScreenResult.PhoneBindingSuccess(isContinuous)
    }
}
