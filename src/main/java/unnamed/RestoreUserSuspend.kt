/*
 * Notifies the authorization manager's user listeners of the restored user held here, once per
 * call to run.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import ru.renritec.rutubecore.manager.auth.RuPassAuthorizationManager

/**
 * Передаёт восстановленного пользователя менеджеру авторизации.
 */
class RestoreUserSuspend(
    private val owner: RuPassAuthorizationManager,
    private val restoredUser: AuthorizedUser
) {
    suspend fun run(scope: CoroutineScope) {
        owner.notifyUserListeners(restoredUser)
    }
}
