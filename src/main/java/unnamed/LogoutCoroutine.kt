/*
 * Logs out: clears both stored tokens, notifies listeners with the current auth data, posts a
 * LOGOUT event, emits false on authorizedFlow, then runs the optional callback.
 */
package unnamed

import ru.renritec.rutubecore.manager.auth.RuPassAuthorizationManager

internal class LogoutCoroutine(
    private val manager: RuPassAuthorizationManager,
    private val oldUser: AuthorizedUser?,
    private val postAction: Callback?,
) {

    suspend operator fun invoke() {
        // Throws ClassCastException unless the manager is an AuthorizationManagerImpl.
        val sessionStore = (manager as AuthorizationManagerImpl).sessionStore
        sessionStore.token = null
        (sessionStore.tokenHolder.value as TokenHolderImpl).token = null
        manager.notifyListeners(manager.currentAuthData())
        manager.authEvent.value = AuthEvent(AuthEventType.LOGOUT)
        manager.authorizedFlow.emit(false)
        postAction?.invoke()
    }
}
