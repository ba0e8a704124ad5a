/*
 * Holds the password-changed screen's two field-less states, Content and Login.
 */
package ru.evtatia.sdk.auth.password.finish

/** The password-changed screen's contract. */
object PasswordFinish {

    sealed class State {
        data object Content : State()
        data object Login : State()
    }
}
