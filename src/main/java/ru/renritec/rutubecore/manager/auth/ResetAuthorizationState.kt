/*
 * Cancels authorization for the manager. It first emits AuthorizationCancelled to authStateFlow,
 * then empties both the primary and secondary caches of its network client.
 */
package ru.renritec.rutubecore.manager.auth

import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState

import storage.ClientCaches

internal suspend fun CoreRuPassAuthorizationManager.resetAuthorizationState() {
    authStateFlow.emit(AuthorizationState.AuthorizationCancelled)
    ClientCaches.of(networkClient).let { cache ->
        cache.primary.removeAll()
        cache.secondary.removeAll()
    }
}
