// Written from its callers (part evqr, session 56): QrAuthNavHost asks QrAuthActivityComponent for it
// and gets the success screen's store from it, built as QrAuthFailureViewModelFactory builds its own:
// Close answers with the CloseScreen effect.
package ru.evtatia.sdk.auth.qrAuth.success.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccess
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input

internal class QrAuthSuccessViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = RuntimeViewModel<QrAuthSuccess.RenderProperties, QrAuthSuccess.Action, QrAuthSuccess.Effect>(
        FEATURE_NAME,
        { Out(QrAuthSuccess.RenderProperties.Content) { input { showState(state) } } },
        {
            { state, action ->
                when (action) {
                    QrAuthSuccess.Action.Close -> Out(state) {
                        input { showEffect(QrAuthSuccess.Effect.CloseScreen); source() }
                    }
                }
            }
        },
    ) as T

    companion object {
        const val FEATURE_NAME = "QrAuthSuccess"
    }
}
