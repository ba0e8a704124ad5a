package ru.evtatia.sdk.auth.select

/** The account choice screen's contract. */
object SelectAccount {

    sealed class State {
        data object Content : State()
    }
}
