package ru.evtatia.sdk.auth.oauth.notFound

/** The contract of the screen shown when no account is bound to the social account. */
object OauthNotFound {

    sealed class State {
        data object Content : State()
        data object ProgressLogin : State()
        data object ProgressRegistration : State()
    }
}
