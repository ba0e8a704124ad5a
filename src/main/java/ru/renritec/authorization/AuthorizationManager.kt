/*
 * Extends the shared authorization manager with the current user as a plain value and as a
 * StateFlow, registration of listeners for auth changes, and a flow signalling unexpected logouts.
 */
package ru.renritec.authorization

import ru.renritec.multiplatform.shared.authorization.manager.AuthorizedUser

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

public interface AuthorizationManager : ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager {

    public val authorizedUser_2: AuthorizedUser?
    public val currentUser: StateFlow<AuthorizedUser?>

    public fun addListener(listener: AuthorizationChangeListener)
    public fun removeListener(listener: AuthorizationChangeListener)

    public fun observeOnUnexpectedLogoutEvent(): Flow<Unit>
}
