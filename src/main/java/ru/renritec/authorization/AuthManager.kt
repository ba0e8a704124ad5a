package ru.renritec.authorization

import authinfo.AuthorizationInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState
import ru.renritec.rutubecore.manager.auth.AuthorizationChangeListener
import ru.renritec.rutubecore.manager.auth.AuthorizedUser

/**
 * The app's sign-in state (written from CoreRuPassAuthorizationManager, which implements it): the
 * signed-in user, its public info, the state of the sign-in and the listeners told of each change.
 */
interface AuthManager {

    fun getCurrentUser(): AuthorizedUser?

    fun currentUserFlow(): StateFlow<AuthorizedUser?>

    fun addListener(listener: AuthorizationChangeListener)

    fun removeListener(listener: AuthorizationChangeListener)

    /** Emits true while a sign-in is under way and false once it ends. */
    fun busyFlow(): SharedFlow<Boolean>

    suspend fun checkAuthorized(): Boolean

    fun hasValidSession(cached: Boolean): Boolean

    fun logout()

    fun userInfo(): StateFlow<AuthorizationInfo?>

    /** Emits when another user signs in or the user signs out. */
    fun userInfoChanges(): Flow<AuthorizationInfo?>

    /** Updates the stored name and avatar of the signed-in user; null keeps the old value. */
    fun updateSomeUserInfoCache(name: String?, avatarUrl: String?)

    /** Emits after each sign-in and sign-out. */
    fun eventFlow(): Flow<Unit>

    fun getAuthState(): StateFlow<AuthorizationState>
}
