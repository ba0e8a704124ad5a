package ru.renritec.rutubecore.manager.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The auth manager the TV main view model reads the user from. */
class AuthManagerImpl(scope: CoroutineScope) : AuthManager(scope), unnamed.AuthManager {
    fun userFlow(): StateFlow<unnamed.AuthUser?> = sessionState.user

    override fun authEvents(): Flow<Any?> = sessionState.changes
}
