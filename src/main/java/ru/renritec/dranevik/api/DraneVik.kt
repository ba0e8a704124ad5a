package ru.renritec.dranevik.api

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.Flow

/**
 * The fragments below return no result themselves; outcomes arrive as AuthScreenResult values on
 * getAuthScreenResult().
 */
interface DraneVik {
    /**  get fragment to handle auth in FE applications*/
    fun getAuthScreenFragment(startDestination: StartDestination): Fragment

    /**  get fragment to handle auth in TV applications*/
    fun getTvAuthScreenFragment(
        startDestination: StartDestination,
        sourceTitle: String?,
        sourceAnalyticsName: String?,
        isFromBuySubscription: Boolean,
    ): Fragment

    /** get flow with events */
    fun getAuthScreenResult(): Flow<AuthScreenResult>

    /** logout current user */
    fun logout(fromUser: Boolean = false)


    /** check user logged in or not, if [logRuPass] = true log will be active */
    fun isLoggedIn(logRuPass: Boolean = false): Boolean

    /**
     * Suspending counterpart of isLoggedIn, without its logRuPass flag, so it offers no logging
     * switch.
     */
    suspend fun isLoggedInSuspend(): Boolean

    /** get access and refresh token */
    suspend fun getAccessRefreshToken(): Pair<String, String>?

    /** notify about requring for refresh auth token */
    @Deprecated("Use refreshToken() method")
    fun refreshTokenLegacy()

    /**
     * Replacement named by refreshTokenLegacy's deprecation; unlike it, this suspends and reports
     * a Boolean outcome.
     */
    suspend fun refreshToken(): Boolean

    /** get auth token */
    @Deprecated("Use getToken method")
    fun getTokenLegacy(): String?

    suspend fun getToken(): String?

    /** get fragment to handle Phone binding in FE applications
     * @param startDestination start destination
     * @param args phone binding arguments
     * */
    fun getPhoneBindingScreenFragment(
        startDestination: StartDestination = StartDestination.BindPhone,
        args: PhoneBindingArgs
    ): Fragment

    /** get fragment to handle Phone binding in tv applications
     * @param startDestination start destination
     * @param isFromBuySubscription opened from subscription purchase
     * */
    fun getPhoneBindingScreenFragmentTV(
        startDestination: StartDestination,
        isFromBuySubscription: Boolean,
    ) : Fragment

    /**  get fragment to handle terms in FE applications*/
    fun getTermsScreenFragment(
        startDestination: StartDestination,
        isFromSubscription: Boolean,
    ): Fragment

    /** subscribe to logout event
     * @return flow emitting on each logout
     * */
    fun observeOnLogoutEvent(): Flow<Unit>

    /** open the auth screen to finish the login of a user who holds a RuPass session */
    fun showAuthScreen()

    /** check whether a RuPass session is held, from the cache if [cached] */
    fun hasSession(cached: Boolean): Boolean

    /** drop the RuPass session; [isConnectivityAvailable] tells whether the server can be told */
    fun clearSession(isConnectivityAvailable: Boolean)

    /** notify RuPass of an auth screen result the app completes its login with */
    fun onAuthorization(result: AuthScreenResult)
}
