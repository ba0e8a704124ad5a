// Written from its callers: the passport profile screen's states.
package ru.evtatia.sdk.auth.passport

import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.model.Failure

/**
 * The passport profile screen's states: Init, Loading and BindingProcess carry no data, Content
 * holds the loaded UserAccount and Error holds the Failure to show.
 */
object PassportProfile {

    sealed class State {
        data object Init : State()
        data object Loading : State()
        data object BindingProcess : State()
        data class Content(val account: UserAccount) : State()
        data class Error(val failure: Failure) : State()
    }
}
