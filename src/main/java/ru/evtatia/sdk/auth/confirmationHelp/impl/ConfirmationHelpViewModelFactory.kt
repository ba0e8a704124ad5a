/*
 * Builds the view model for the confirmation-help feature. Whatever class is requested, create
 * returns a RuntimeViewModel typed to ConfirmationHelp's state, action and effect. It starts in
 * Content and pairs that with a ConfirmationHelpBusinessLogic built from showState and showEffect.
 */
package ru.evtatia.sdk.auth.confirmationHelp.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input

internal class ConfirmationHelpViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never read, so this one RuntimeViewModel is cast to whatever T the caller
        // asked for.
        return RuntimeViewModel<ConfirmationHelp.State, ConfirmationHelp.Action, ConfirmationHelp.Effect>(
            FEATURE_NAME,
            {
                Out(ConfirmationHelp.State.Content) {
                    input { showState(ConfirmationHelp.State.Content) }
                }
            },
            { ConfirmationHelpBusinessLogic(showState, showEffect) }
        ) as T
    }

    companion object {
        const val FEATURE_NAME = "ConfirmationHelp"
    }
}
