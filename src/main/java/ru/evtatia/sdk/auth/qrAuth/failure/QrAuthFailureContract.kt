package ru.evtatia.sdk.auth.qrAuth.failure

/** The QR sign-in failure screen's contract (actions and effects written from QrAuthFailureController). */
object QrAuthFailureContract {

    sealed class State {
        data object Content : State()
    }

    sealed class Action {
        data object Close : Action()
        data object RetryScan : Action()
    }

    sealed class Effect {
        data object CloseScreen : Effect()
        data object ShowScanScreen : Effect()
    }
}
