/*
 * On a logout event, clears the held auth state and stored token, then passes every event, logout
 * or not, to the interface's default handling.
 */
package unnamed

import ru.renritec.rutubecore.manager.auth.AuthorizationManager

suspend fun AuthCheckCoroutine(
    manager: AuthorizationManager,
    authEvent: AuthState
) {
    val managerImpl = manager as AuthorizationManagerImpl
    val authStateHolder = managerImpl.authStateHolder
    if (authEvent == AuthPolicy.LOGOUT) {
        authStateHolder.state = null
        (authStateHolder.tokens.value as TokenStore).token = null
    }
    // Runs the interface's default handling, not an overriding implementation.
    AuthorizationManager.handleAuthEventDefault(managerImpl, authEvent)
}
