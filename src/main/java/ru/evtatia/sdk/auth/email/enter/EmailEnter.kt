/*
 * Declares the email entry screen's states and actions. Loading wraps the Content being sent, so
 * the email, its validity and any error stay at hand while the request runs.
 */
package ru.evtatia.sdk.auth.email.enter

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.ProcessError

/** The email entry screen's contract: its states and the actions its interactor answers with. */
object EmailEnter {

    sealed class State {
        /**
         * With the defaults the email is empty, not valid and without an error.
         */
        data class Content(
            val email: String = "",
            val emailIsValid: Boolean = false,
            val error: ProcessError? = null
        ) : State()

        /** Sending [content]'s email. */
        data class Loading(val content: Content) : State()
    }

    sealed class Action {
        /**
         * expireAt is nullable here, unlike the email confirmation screen's CheckExpiration.
         */
        data class CheckExpiration(
            val processType: ProcessType,
            val processId: String,
            val expireAt: OffsetDateTime?
        ) : Action()

        data object Expired : Action()
        /**
         * Carries only the process, not the email itself.
         */
        data class SendEmail(val processType: ProcessType, val processId: String) : Action()
        data class EmailChanged(val email: String, val isValid: Boolean) : Action()
    }
}
