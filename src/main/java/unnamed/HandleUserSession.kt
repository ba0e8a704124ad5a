/*
 * Clears the progress cache on sign-out, or loads it for the signed-in user's id.
 */
package unnamed

private suspend fun VideoProgressCache.handleResult(session: UserSession) {
    when (session) {
        is SignedOut -> clear()
        is SignedIn -> load(session.userId)
    }
}
