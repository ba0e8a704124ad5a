package ru.evtatia.sdk.auth.oauth.failure

/** The social sign-in failure screen's contract. */
object OauthFailure {

    sealed class State {
        data object Content : State()
    }
}
