// Written from its callers (QrAuthFailureViewModelFactory, QrAuthFailureController): the QR sign-in failure feature logic. Close answers with the CloseScreen effect, RetryScan with ShowScanScreen; the state stays and the next action is awaited.
package ru.evtatia.sdk.auth.qrAuth.failure.impl

import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input

internal class QrAuthFailureBusinessLogic(
    private val showEffect: suspend (QrAuthFailureContract.Effect) -> Unit,
    private val source: suspend () -> QrAuthFailureContract.Action,
) : (QrAuthFailureContract.State, QrAuthFailureContract.Action) -> Out<QrAuthFailureContract.State, QrAuthFailureContract.Action> {

    override fun invoke(
        state: QrAuthFailureContract.State,
        action: QrAuthFailureContract.Action
    ): Out<QrAuthFailureContract.State, QrAuthFailureContract.Action> = when (action) {
        QrAuthFailureContract.Action.Close -> Out(state) {
            input {
                showEffect(QrAuthFailureContract.Effect.CloseScreen)
                source()
            }
        }
        QrAuthFailureContract.Action.RetryScan -> Out(state) {
            input {
                showEffect(QrAuthFailureContract.Effect.ShowScanScreen)
                source()
            }
        }
    }
}
