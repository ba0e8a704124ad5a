package ru.renritec.app.data.user

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import ru.renritec.rutubecore.manager.auth.AuthorizationChangeListener
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.core.data.CurrentUserProvider
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider

class CurrentUserProviderImpl(
    private val authorizationManager: AuthorizationManager,
    private val iInstallUUIDProvider: IInstallUUIDProvider
) : CurrentUserProvider {
    override fun getUserId(): String? {
        // Null when nobody is authorized; otherwise the user id converted to a string.
        return authorizationManager.getAuthorizedUser()?.userId?.toString()
    }

    // Emits on every authorization change; the listener is removed when the flow is closed.
    override fun getUserChangedEvent(): Flow<Unit> = callbackFlow {
        // The send result is ignored, so an event the channel cannot take is dropped rather than
        // suspending the callback.
        val listener = AuthorizationChangeListener { _, _ -> trySend(Unit) }
        authorizationManager.addListener(listener)
        awaitClose { authorizationManager.removeListener(listener) }
    }
}
