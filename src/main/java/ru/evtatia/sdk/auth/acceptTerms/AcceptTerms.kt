/*
 * Groups the contract of an accept-terms screen: two states, four actions that can reach it, and
 * two one-shot effects it can emit, plus a logger that is handed a state and an action together.
 */
package ru.evtatia.sdk.auth.acceptTerms

import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.enrollment.model.EnrollmentProcess
import ru.evtatia.sdk.auth.api.model.Failure

public object AcceptTerms {

    sealed class State {
        data object Progress : State()

        data object Content : State()
    }

    sealed class Action {
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action()

        data class Accept(val processId: String) : Action()

        data class EnrollmentSuccess(val process: EnrollmentProcess) : Action()

        data class Fail(val failure: Failure) : Action()
    }

    fun interface AnalyticsLogger {
        fun invoke(state: State, action: Action)
    }

    /**
     * Each effect wraps exactly one payload, either a failure or an enrollment process.
     */
    sealed class Effect {
        data class ShowError(val failure: Failure) : Effect()

        data class ShowEnrollment(val process: EnrollmentProcess) : Effect()
    }
}
