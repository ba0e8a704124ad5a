/*
 * Emits a LoginGettingUserInfo state, flagged when sign-in succeeded continuously or failed
 * needing user info, then updates the helper built from the manager's context.
 */
package unnamed

import ru.renritec.rutubecore.manager.auth.RuPassAuthorizationManager

class AuthStateCoroutine(
    private val manager: RuPassAuthorizationManager,
    private val result: AuthState
) {
    suspend operator fun invoke() {
        val loggingState = if (result is SignInSuccess && result.isContinuous) {
            true
        } else {
            result is SignInFailure && result.needsUserInfo
        }
        manager.loginState.emit(LoginGettingUserInfo(loggingState))
        ContextHelper.from(manager.context).update()
    }
}
