package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.rutubecore.manager.auth.RuPassAuthorizationManager

/**
 * Resets the authorization state and signs the user out.
 *
 * @param fromUser Whether the action was initiated by the user.
 * @param postAction Optional callback handed to the final step on the main dispatcher.
 */
internal class AuthRefreshContinuation(
    private val manager: RuPassAuthorizationManager,
    private val fromUser: Boolean,
    private val postAction: Callback?,
) {
    suspend fun refresh() {
        // LOGGING_OUT is published before the callback is cleared and the server logout runs.
        manager.authStateFlow.value = AuthState.LOGGING_OUT
        // The user is captured before setUser(null) so the main-dispatcher step still receives it.
        val currentUser = manager.getUser()

        AuthCallbackUtils.unwrap(manager.authCallback).clear()
        manager.authRepository.api.logout(fromUser)
        manager.setUser(null)
        manager.ruPassTracker.refreshExperiments()
        manager.userStore.store.dispatch(ResetStateAction())

        withContext(
            context = Dispatchers.Main,
            block = LogoutCoroutine(
                manager = manager,
                currentUser = currentUser,
                postAction = postAction,
            ),
        )
    }
}
