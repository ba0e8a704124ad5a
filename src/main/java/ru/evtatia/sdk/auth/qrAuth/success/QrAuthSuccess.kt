// Written from its callers (part evqr, session 56): QrAuthSuccessController's contract (the screen
// has one close action; closing ends the host with RESULT_OK). The screen draws no state of its own.
package ru.evtatia.sdk.auth.qrAuth.success

object QrAuthSuccess {

    sealed class RenderProperties {
        data object Content : RenderProperties()
    }

    sealed class Action {
        data object Close : Action()
    }

    sealed class Effect {
        data object CloseScreen : Effect()
    }
}
