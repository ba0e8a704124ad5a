/*
 * Restores the manager's session, then starts two collectors on the manager's scope and returns
 * while they keep running. Lock and unlock events set or clear the lock flag, and a lock also
 * republishes the current auth state. Each token-expiry signal resets the state to Unknown and
 * asks for a token refresh.
 */
package unnamed

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.rutubecore.manager.auth.RuPassAuthorizationManager

class AuthStateCollector(private val manager: RuPassAuthorizationManager) {

    suspend fun collect() {
        // This runs first, so the login check at the end sees the restored session.
        manager.restoreSession()
        val authRepository = manager.authRepository
        val scope = manager.scope
        FlowAdapter(authRepository.eventSource.eventFlow)
            .onEach {
                when (it) {
                    AuthEventEmbedded.AuthLocked -> {
                        manager.authLock = true
                        manager._authState.set(manager.getCurrentAuthState())
                    }
                    AuthEventEmbedded.AuthUnlocked -> manager.authLock = false
                    else -> {}
                }
            }
            .launchIn(scope)
        authRepository.tokenSource
            .tokenExpiredFlow()
            .onEach {
                manager._authState.set(AuthState.Unknown)
                manager.refreshTokens()
            }
            .launchIn(scope)
        // The phone-based user restore happens only for a session that is already logged in.
        if (manager.isLoggedIn()) {
            manager.restoreUserByPhone()
        }
    }
}
