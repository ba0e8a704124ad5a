// Written from its callers: the phone confirmation screen's contract.
package ru.evtatia.sdk.auth.phone.confirm

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Failure

/**
 * Phone confirmation contract. States hold the typed code, actions carry the screen's inputs and
 * the process they act on, and effects are one-off outcomes.
 */
object PhoneConfirm {

    sealed class State {
        /**
         * Both states keep the typed code, so moving between Progress and Content never drops what
         * was entered.
         */
        abstract val confirmCode: String

        data class Progress(override val confirmCode: String) : State()
        /**
         * error is null while no failure is shown.
         */
        data class Content(override val confirmCode: String, val error: Failure? = null) : State()
    }

    sealed class Action {
        /**
         * Carries the typed code together with the expected secret length, the process's type and
         * id, and the moment the process expires.
         */
        data class CodeChanged(
            val code: String,
            val secretLength: Int,
            val processType: ProcessType,
            val processId: String,
            val expireAt: OffsetDateTime,
        ) : Action()
        /**
         * Retry and Forgot name the process by the same type and id pair.
         */
        data class Retry(val processType: ProcessType, val processId: String) : Action()
        data class Forgot(val processType: ProcessType, val processId: String) : Action()
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action()
        data object ShowHelp : Action()
        data object RestartProcess : Action()
    }

    /**
     * Action.ShowHelp and Effect.ShowHelp are distinct types, so refer to them qualified.
     * ShowNextStep carries the Process that follows.
     */
    sealed class Effect {
        data class ShowFailure(val failure: Failure) : Effect()
        data object ShowExpireDialog : Effect()
        data class ShowNextStep(val process: Process) : Effect()
        data object ResetProcess : Effect()
        data object ShowHelp : Effect()
    }
}
