/*
 * Maps raw payment status strings to enum values, with UNKNOWN as the fallback.
 */
package ru.renritec.multiplatform.shared.payment.models

enum class Status(val statusName : String) {
    NEW("new"),
    PENDING(statusName = "pending"),
    SUCCEEDED(statusName = "succeeded"),
    CANCELED(statusName = "canceled"),
    FAILED(statusName = "failed"),
    WAITING_FOR_CAPTURE("waiting_for_capture"),
    UNKNOWN("unknown"),
    ;

    companion object {
        private val byName = entries.associateBy {
            it.statusName
        }

        /**
         * The lookup is an exact, case-sensitive match on statusName, so "Pending" returns
         * UNKNOWN.
         */
        fun from(value : String) : Status = byName[value] ?: UNKNOWN
    }
}
