// Written from its callers: the email confirmation screen's contract.
package ru.evtatia.sdk.auth.email.confirm

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.ProcessError

object EmailConfirm {

    /**
     * Every state carries the typed code and the offers checkbox, read through these abstract
     * members whatever the subtype.
     */
    sealed class State {
        abstract val code: String
        abstract val offersIsChecked: Boolean

        /**
         * Valid and Invalid hold the same fields and may keep the server's error, while Progress
         * has no error field.
         */
        data class Valid(override val code: String, override val offersIsChecked: Boolean, val error: ProcessError? = null) : State()
        data class Invalid(override val code: String, override val offersIsChecked: Boolean, val error: ProcessError? = null) : State()
        data class Progress(override val code: String, override val offersIsChecked: Boolean) : State()
    }

    sealed class Action {
        /**
         * The secret's length comes with each change of the code.
         */
        data class CodeChanged(val code: String, val secretLength: Int) : Action()
        data class OffersChecked(val isChecked: Boolean) : Action()
        /**
         * Retry, Forgot and CheckExpiration each name the process by its type and id.
         */
        data class Retry(val processType: ProcessType, val processId: String) : Action()
        data class Forgot(val processType: ProcessType, val processId: String) : Action()
        /**
         * The expiry moment is a threeten OffsetDateTime, the same type ServerTimeRepository
         * answers with.
         */
        data class CheckExpiration(val processType: ProcessType, val processId: String, val expireAt: OffsetDateTime) : Action()
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action()
        data object ShowHelp : Action()
        data object ToEmailEntered : Action()
        data object RestartProcess : Action()
    }

    /**
     * ShowHelp and ToEmailEntered answer actions of the same name, and ResetProcess goes with
     * RestartProcess.
     */
    sealed class Effect {
        data class ShowFailure(val failure: Failure) : Effect()
        data object ShowExpireDialog : Effect()
        /**
         * Carries the offers choice from the state along with the next process step.
         */
        data class ShowNextStep(val process: Process, val offersIsChecked: Boolean) : Effect()
        data object ResetProcess : Effect()
        data object ShowHelp : Effect()
        data object ToEmailEntered : Effect()
    }
}
