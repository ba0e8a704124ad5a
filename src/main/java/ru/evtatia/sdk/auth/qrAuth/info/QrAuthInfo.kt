package ru.evtatia.sdk.auth.qrAuth.info

/** The QR sign-in info screen's contract. */
object QrAuthInfo {

    sealed class State {
        data object Loading : State()
    }

    sealed class Action
}
