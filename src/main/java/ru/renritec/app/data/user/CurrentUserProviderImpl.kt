/*
 * Answers current-user questions by reading the authorization manager on every call: the user's id
 * as text, whether someone is logged in, and their email. It also offers a cold flow that signals
 * each authorization change while collected.
 */
package ru.renritec.app.data.user

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import ru.renritec.rutubecore.manager.auth.AuthorizationChangeListener
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.core.data.CurrentUserProvider
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider

class CurrentUserProviderImpl(
    private val authorizationManager: AuthorizationManager,
    private val iInstallUUIDProvider: IInstallUUIDProvider
) : CurrentUserProvider {
    /**
     * Null when no user is authorized; otherwise the id is turned into text with toString.
     */
    override val userId: String?
        get() = authorizationManager.authorizedUserValue?.userId?.toString()

    override fun isUserAuthorized(): Boolean = authorizationManager.isLoggedIn()

    override fun getUserEmail(): String? = authorizationManager.authorizedUserValue?.email

    // Emits on every authorization change; the listener is removed when the flow is closed.
    fun getUserChangedEvent(): Flow<Unit> = callbackFlow {
        val listener = object : AuthorizationChangeListener {
            // Both users are ignored, so only the fact of a change is sent; trySend does not
            // suspend, and a signal is dropped if the channel buffer is full.
            override fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?) { trySend(Unit) }
        }
        authorizationManager.addListener(listener)
        awaitClose { authorizationManager.removeListener(listener) }
    }
}
