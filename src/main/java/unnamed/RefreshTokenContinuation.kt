/*
 * Shows progress state built from loginData when a progress callback is set, then refreshes auth
 * with the token pair and reloads.
 */
package unnamed

private suspend fun TokenRefreshCoordinator.refreshToken(token: TokenModel) {
        val callback = _progressViewCallback
        if (callback != null) {
            ((callback as ProgressViewCallbackImpl).holder as ProgressStateHolder).state =
                ProgressViewCallbackImpl.stateOf(loginData)
        }

        context.refreshAuth(token.token, token.refreshToken, true)
        reload()
    }
