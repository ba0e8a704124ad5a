/*
 * Holds the failed sign-in screen's one state, which decides whether the support button shows.
 */
package ru.evtatia.sdk.auth.finishing.failure

/** The failed-sign-in screen's contract. */
object AuthFinishingFailure {

    sealed class State {
        data class Content(val showSupportButton: Boolean) : State()
    }
}
