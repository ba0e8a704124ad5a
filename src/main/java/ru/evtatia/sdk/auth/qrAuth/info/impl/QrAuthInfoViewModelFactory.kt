/*
 * Builds the QR auth info view model as a RuntimeViewModel that starts in the Loading state and
 * hands events to business logic backed by the injected interactor.
 */
package ru.evtatia.sdk.auth.qrAuth.info.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input

class QrAuthInfoViewModelFactory(
    private val interactor: QrAuthInfoInteractor
) : ViewModelProvider.Factory {

    companion object {
        const val FEATURE_NAME = "QrAuthInfo"
    }

    /**
     * The cast is unchecked because a RuntimeViewModel is returned whatever modelClass is
     * requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel(
            FEATURE_NAME,
            {
                // Start in the loading state and show it once the feature runs
                Out(QrAuthInfo.State.Loading) {
                    input { showState(state) }
                }
            },
            {
                // The showState, showEffect and source values used here come from the runtime's
                // scope.
                QrAuthInfoBusinessLogic(showState, showEffect, source, interactor)
            }
        ) as T
}
