// Written from its callers: the auth loading screen's states.
package ru.evtatia.sdk.auth.loading

import ru.evtatia.sdk.auth.api.model.Failure

object AuthLoading {

    sealed class State {
        data object Progress : State()
        data class Error(val failure: Failure) : State()
    }
}
