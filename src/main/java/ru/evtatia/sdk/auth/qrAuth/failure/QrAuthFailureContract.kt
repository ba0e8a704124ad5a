package ru.evtatia.sdk.auth.qrAuth.failure

/** The QR sign-in failure screen's contract. */
object QrAuthFailureContract {

    sealed class State {
        data object Content : State()
    }
}
