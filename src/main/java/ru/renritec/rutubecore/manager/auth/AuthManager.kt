package ru.renritec.rutubecore.manager.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import unnamed.AuthStateProvider
import unnamed.AuthUser

/** The signed-in user; [changes] emits each later change of it. */
class AuthSessionState {
    val user = MutableStateFlow<AuthUser?>(null)
    val changes: Flow<AuthUser?> = user.drop(1)
}

/**
 * Who is signed in on this device. [scope] runs the manager's own jobs (the sync MainActivity
 * starts before each sign-in screen).
 */
open class AuthManager(val scope: CoroutineScope) : AuthStateProvider {
    val sessionState = AuthSessionState()

    override val currentUser: StateFlow<AuthUser?>
        get() = sessionState.user

    /** Publishes the stored user again, so every collector sees the state the sign-in starts from. */
    open suspend fun sync() {
        sessionState.user.value = sessionState.user.value
    }
}
