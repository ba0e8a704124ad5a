package ru.evtatia.sdk.auth.waitConfirm

import org.threeten.bp.OffsetDateTime

/** The wait-for-confirmation screen's contract: the time the confirmation is expected by. */
object WaitConfirmation {

    sealed class State {
        data class Content(val estimation: OffsetDateTime) : State()
    }
}
