/*
 * Turns auth SDK events into UI signals on the holder. Loader visibility goes to eventFlow, while
 * login states and one-shot result, notice and dialog events go to channel. STARTED shows the
 * loader and IDLE and PassiveAuthEvent are ignored.
 */
package unnamed

internal suspend fun AuthStateHolder.handleAuthEvent(event: AuthSdkEvent) {
    when (event) {
        AuthProgress.STARTED -> eventFlow.post(AuthLoaderState(true))
        is LoginGettingUserInfo -> eventFlow.post(AuthLoaderState(!event.isFinished))
        is LoginSuccess -> {
            val bool = event.isAvailable
            // While isInitialized is true, no success visibility state is posted.
            // QrAuthViewModel.onRetry sets the flag and onDetach clears it.
            if (isInitialized) {
                return
            }
            channel.post(if (bool) LoginSuccessState.SHOWN else LoginSuccessState.HIDDEN)
        }
        is LoginResult -> {
            eventFlow.post(AuthLoaderState(false))
            // A confirmed result posts ConfirmedLoginEvent first, an unconfirmed one posts RESET
            // first, so LoginResultEvent always comes after its state signal.
            if (event.isConfirmed) {
                channel.post(ConfirmedLoginEvent)
                channel.post(LoginResultEvent(event.result, event.isConfirmed))
                return
            }
            channel.post(LoginSuccessState.RESET)
            channel.post(LoginResultEvent(event.result, event.isConfirmed))
        }
        is AuthStepEvent -> {
            eventFlow.post(AuthLoaderState(false))
            // Dispatch is by the step's enum position: 0 does nothing, 1 posts FAILED, 2 posts
            // RESET, 3 and 4 post RESET followed by a notice or a dialog, and any other position
            // throws.
            when (event.step.ordinal) {
                0 -> {
                    // no-op
                }
                1 -> channel.post(LoginSuccessState.FAILED)
                2 -> channel.post(LoginSuccessState.RESET)
                3 -> {
                    channel.post(LoginSuccessState.RESET)
                    channel.post(ErrorNoticeEvent)
                }
                4 -> {
                    channel.post(LoginSuccessState.RESET)
                    channel.post(ErrorDialogEvent)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        AuthProgress.IDLE, PassiveAuthEvent -> {
            // no-op
        }
    }
}
