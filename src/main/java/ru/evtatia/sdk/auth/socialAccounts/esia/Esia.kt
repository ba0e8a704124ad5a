package ru.evtatia.sdk.auth.socialAccounts.esia

/** The ESIA binding screen's contract: empty, or waiting for the ESIA answer. */
object Esia {

    sealed class State {
        data object Empty : State()
        data object Waiting : State()
    }
}
