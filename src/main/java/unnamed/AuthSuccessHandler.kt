/*
 * Runs the post-login sequence on an AuthorizationManager. It syncs the profile, emits a start
 * event, applies the new state, emits a finish event and marks the manager authorised. It then
 * sends one analytics success event tagged with the login method and any pending link.
 */
package unnamed

import ru.renritec.rutubecore.manager.auth.AuthorizationManager

class AuthSuccessHandler(private val manager: AuthorizationManager, private val result: AuthResult) {
    /**
     * Performs any success actions after authorisation.
     *
     */
    suspend operator fun invoke(states: EventParam) {
        val previousState = states.key as AuthState
        val newState = states.value as AuthState
        (manager.profileSync as ProfileSyncService).sync()
        // Both events carry this flag. The finished event also reports true only for a
        // RegisteredResult whose isNew is true.
        val loggedIn = result is LoggedInResult
        manager.authEvents.emit(
            AuthStartedEvent(
                loggedIn,
            )
        )
        manager.applyState(newState)
        manager.authEvents.emit(
            AuthFinishedEvent(
                loggedIn,
                (result as? RegisteredResult)?.isNew == true
            )
        )
        manager.authorizedState.emit(true)
        val viewModel = manager.authTracker as AuthViewModel
        // Any other method returns after all state updates, so no analytics event is sent and the
        // pending link stays stored.
        val authMethod = when (viewModel.authMethod) {
            AuthMethod.QR -> "qr_kod"
            AuthMethod.EMAIL -> "renritec_email"
            AuthMethod.PHONE -> "renritec_telefon"
            AuthMethod.OTP -> "otp_kod"
            else -> return
        }
        val linkStore = viewModel.linkSource.value as LinkStore
        val videoId = linkStore.pendingLink
        // The link is consumed here so a later event cannot reuse it. A null link is sent as "na".
        linkStore.pendingLink = null
        viewModel.tracker().track(
            AnalyticsEvent(
                "event",
                "auth",
                "success",
                "avtorizaciya",
                authMethod,
                arrayOf(
                    EventParam(
                        "event_element_link",
                        videoId ?: "na"
                    )
                ),
                1
            )
        )
    }
}
