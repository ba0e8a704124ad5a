/*
 * Models the outcomes of authorization as a closed hierarchy: an Authorized result with sign-up
 * and continuity flags, several other outcomes, and a NonAuthorized wrapper whose enum inner state
 * mirrors those outcomes.
 */
package ru.renritec.multiplatform.shared.authorization.manager

sealed class AuthorizationState {
    data class Authorized(
        val isSignUp: Boolean,
        val isContinuous: Boolean
    ) : AuthorizationState()

    object LoggedOut : AuthorizationState()
    object AuthorizationCancelled : AuthorizationState()
    data class LoginGettingUserInfoSuccess(val isSignUp: Boolean) : AuthorizationState()
    object GettingUserInfoFailed : AuthorizationState()

    object Error : AuthorizationState()

    /**
     * Defaults to INITIAL_STATE when no reason is given.
     */
    data class NonAuthorized(
        val innerState: NonAuthorizationState = NonAuthorizationState.INITIAL_STATE
    ) : AuthorizationState()

    enum class NonAuthorizationState {
        INITIAL_STATE,
        LOGOUT,
        AUTHORIZATION_CANCEL,
        GETTING_USER_INFO_FAILED,
        ERROR
    }

}
