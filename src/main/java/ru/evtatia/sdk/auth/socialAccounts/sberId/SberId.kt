package ru.evtatia.sdk.auth.socialAccounts.sberId

/** The Sber ID binding screen's contract: empty, or waiting for the Sber ID answer. */
object SberId {

    sealed class State {
        data object Empty : State()
        data object Waiting : State()
    }
}
