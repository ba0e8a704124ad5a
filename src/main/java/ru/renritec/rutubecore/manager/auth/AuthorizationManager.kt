/*
 * Defines the authorization contract by combining RtAuthDelegate with the multiplatform
 * AuthorizationManager. The current user is published as a StateFlow, changes can also be pushed
 * to registered listeners, and unexpected logouts arrive as a separate Flow.
 */
package ru.renritec.rutubecore.manager.auth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import ru.renritec.core.coroutines.dropFirst
import ru.renritec.rutubecore.utils.isKidsApp
import ru.renritec.rutubeapi.network.executor.RtAuthDelegate
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager as KmpAuthorizationManager

interface AuthorizationManager : RtAuthDelegate, KmpAuthorizationManager {
    /**
     * A null value means no user is authorized, and observeOnAppUserChanged builds on this flow.
     */
    val currentUser: StateFlow<AuthorizedUser?>
    val authorizedUserValue: AuthorizedUser?

    fun updateAvatarUrl(avatarUrl: String?)

    fun addListener(listener: AuthorizationChangeListener)
    fun removeListener(listener: AuthorizationChangeListener)
    fun observeOnUnexpectedLogoutEvent(): Flow<Unit>

    // Пропускает текущее значение и выдаёт пользователя при смене id (в детском приложении — id детского аккаунта)
    fun observeOnAppUserChanged(): Flow<AuthorizedUser?> = currentUser
        .distinctUntilChangedBy { if (isKidsApp()) it?.currentChildAccount?.childId else it?.userId }
        .dropFirst()
}
