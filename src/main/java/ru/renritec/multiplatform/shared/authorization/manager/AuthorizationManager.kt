package ru.renritec.multiplatform.shared.authorization.manager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop

interface AuthorizationManager {

    val authorizationState: StateFlow<AuthorizationState>

    val authorizedUser: StateFlow<AuthorizedUser?>

    /**
     * Emits only when userId changes. drop(1) skips the StateFlow's current value, so collectors
     * see only later logins, logouts or account switches.
     */
    val onAppUserChanged: Flow<AuthorizedUser?>
        get() = authorizedUser
            .distinctUntilChangedBy { it?.userId }
            .drop(1)

    /**
     * Check if a user is authorized in the RENRITEC application.
     *
     * @param logRuPass; A flag indicating whether to log
     * information about the authorization state of the user in RUPASS.
     *
     * @return `true` if the user is authorized, `false` otherwise.
     */
    fun isLoggedIn(logRuPass: Boolean = false): Boolean

    suspend fun isLoggedInSuspend(): Boolean

    fun logout(postAction: (() -> Unit)? = null)

    fun isOwnAccount(channelUrl: String): Boolean

    fun updateSomeUserInfoCache(name: String? = null, avatarUrl: String? = null)
}
