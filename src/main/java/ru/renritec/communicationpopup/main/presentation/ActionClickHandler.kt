/*
 * Turns a click on one action into a no-argument function that passes the action and its index to
 * the callback, but only while the state shows no button loading.
 */
package ru.renritec.communicationpopup.main.presentation

import ru.renritec.communicationpopup.base.domain.models.Action

internal class ActionClickHandler(
    private val state: UserCommunicationDialogUiState,
    private val onClickActionWithIndex: (action: Action, index: Int) -> Unit,
    private val action: Action,
    private val index: Int,
) : () -> Unit {

    override fun invoke() {
        // ignore clicks while an action is already loading
        if (state.loadingButtonIndex == null) {
            onClickActionWithIndex(action, index)
        }
    }
}
