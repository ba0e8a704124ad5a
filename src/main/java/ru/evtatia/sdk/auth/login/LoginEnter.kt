package ru.evtatia.sdk.auth.login

import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.model.Failure

/** The login screen's contract: its states and the actions its interactor answers with. */
object LoginEnter {

    sealed class State {
        abstract val value: String

        data class Content(override val value: String = "") : State()
        data class Progress(override val value: String) : State()
    }

    sealed class Action {
        data class Submit(val processId: String) : Action()
        data object Expired : Action()
        data class EnterIdentifierSuccess(val process: Process) : Action()
        data class LoginEnterFailure(val failure: Failure) : Action()
    }
}
