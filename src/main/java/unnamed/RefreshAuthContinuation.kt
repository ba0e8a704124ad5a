/*
 * Requests an auth refresh by emitting RefreshRequest into refreshRequests.
 */
package unnamed

import ru.renritec.rutubecore.manager.auth.AuthorizationManager

suspend fun AuthorizationManager.refreshAuth() {
    refreshRequests.emit(RefreshRequest)
}
