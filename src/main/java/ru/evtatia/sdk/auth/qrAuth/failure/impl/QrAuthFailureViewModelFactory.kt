/*
 * Builds the view model for the QR-auth failure screen: a RuntimeViewModel given the feature name,
 * a start step that outputs the Content state, and a factory for QrAuthFailureBusinessLogic.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract
import ru.evtatia.sdk.march.input

internal class QrAuthFailureViewModelFactory : ViewModelProvider.Factory {

    /**
     * Returns the same RuntimeViewModel whatever modelClass asks for; the last lambda passes its
     * showEffect and source into the business logic.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = RuntimeViewModel(
        FEATURE_NAME,
        {
            // Start with the content state and show it right away
            Out(QrAuthFailureContract.State.Content) {
                input { showState(state) }
            }
        },
        { QrAuthFailureBusinessLogic(showEffect, source) },
    ) as T

    companion object {
        const val FEATURE_NAME = "QrAuthFailure"
    }
}
