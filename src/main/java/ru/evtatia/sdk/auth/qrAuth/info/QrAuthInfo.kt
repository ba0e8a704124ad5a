package ru.evtatia.sdk.auth.qrAuth.info

import ru.evtatia.sdk.auth.api.model.Failure

/**
 * The QR sign-in info screen's contract. States, actions and effects of session 56 are written from
 * QrAuthInfoScreen (progress, content with the device info, an error for loading and one for
 * accepting, each retried on its own), QrAuthNavHost (the screen goes on to the success or the
 * failure route) and QrAuthInfoInteractor (its calls answer with actions).
 */
object QrAuthInfo {

    sealed class State {
        data object Loading : State()
        data class Content(val info: String) : State()
        data class ErrorInfo(val failure: Failure) : State()
        data class ErrorAccept(val failure: Failure) : State()
    }

    sealed class Action {
        data class LoadInfo(val processId: String) : Action()
        data class Accept(val processId: String) : Action()
        data object Deny : Action()
        data class LoadInfoSuccess(val info: String) : Action()
        data class LoadInfoFail(val failure: Failure) : Action()
        data object AcceptSuccess : Action()
        data class AcceptFail(val failure: Failure) : Action()
    }

    sealed class Effect {
        data object ShowSuccess : Effect()
        data class ShowFailure(val failure: Failure?) : Effect()
    }
}
