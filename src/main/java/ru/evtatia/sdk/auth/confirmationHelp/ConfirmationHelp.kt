// Written from its callers (ConfirmationHelpController, ConfirmationHelpViewModelFactory): the confirmation-help screen's contract.
package ru.evtatia.sdk.auth.confirmationHelp

object ConfirmationHelp {

    sealed class State {
        data object Content : State()
    }

    sealed class Action {
        data object ShowSupport : Action()
    }

    sealed class Effect {
        data object ShowSupport : Effect()
    }
}
