// Written from its caller (ConfirmationHelpViewModelFactory): the confirmation-help feature logic. The only action, ShowSupport, answers with the ShowSupport effect and keeps the state.
package ru.evtatia.sdk.auth.confirmationHelp.impl

import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input

internal class ConfirmationHelpBusinessLogic(
    private val showState: suspend (ConfirmationHelp.State) -> ConfirmationHelp.Action,
    private val showEffect: suspend (ConfirmationHelp.Effect) -> Unit,
) : (ConfirmationHelp.State, ConfirmationHelp.Action) -> Out<ConfirmationHelp.State, ConfirmationHelp.Action> {

    override fun invoke(
        state: ConfirmationHelp.State,
        action: ConfirmationHelp.Action
    ): Out<ConfirmationHelp.State, ConfirmationHelp.Action> = when (action) {
        ConfirmationHelp.Action.ShowSupport -> Out(state) {
            input {
                showEffect(ConfirmationHelp.Effect.ShowSupport)
                showState(state)
            }
        }
    }
}
