// Written from its callers (part evqr, session 56): QrAuthInfoViewModelFactory hands it the runtime's showState, showEffect and source and the interactor.
// Loading and accepting run through the interactor, whose answers come back as actions. An expired
// process (RulesViolationFailure) goes on to the failure route, which shows it as a timed-out code;
// other failures stay on this screen with a retry. Deny goes to the failure route without a failure
// (shown as cancelled).
package ru.evtatia.sdk.auth.qrAuth.info.impl

import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.RulesViolationFailure
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input

internal class QrAuthInfoBusinessLogic(
    private val showState: suspend (QrAuthInfo.State) -> QrAuthInfo.Action,
    private val showEffect: suspend (QrAuthInfo.Effect) -> Unit,
    private val source: suspend () -> QrAuthInfo.Action,
    private val interactor: QrAuthInfoInteractor,
) : (QrAuthInfo.State, QrAuthInfo.Action) -> Out<QrAuthInfo.State, QrAuthInfo.Action> {

    override fun invoke(state: QrAuthInfo.State, action: QrAuthInfo.Action): Out<QrAuthInfo.State, QrAuthInfo.Action> =
        when (action) {
            is QrAuthInfo.Action.LoadInfo -> Out(QrAuthInfo.State.Loading) {
                input { interactor.loadInfo(action.processId) }
            }
            is QrAuthInfo.Action.LoadInfoSuccess -> Out(QrAuthInfo.State.Content(action.info)) {
                input { showState(QrAuthInfo.State.Content(action.info)) }
            }
            is QrAuthInfo.Action.LoadInfoFail -> fail(action.failure, QrAuthInfo.State.ErrorInfo(action.failure))
            is QrAuthInfo.Action.Accept -> Out(QrAuthInfo.State.Loading) {
                input { interactor.accept(action.processId) }
            }
            QrAuthInfo.Action.AcceptSuccess -> Out(state) {
                input { showEffect(QrAuthInfo.Effect.ShowSuccess); source() }
            }
            is QrAuthInfo.Action.AcceptFail -> fail(action.failure, QrAuthInfo.State.ErrorAccept(action.failure))
            QrAuthInfo.Action.Deny -> Out(state) {
                input { showEffect(QrAuthInfo.Effect.ShowFailure(null)); source() }
            }
        }

    private fun fail(failure: Failure, errorState: QrAuthInfo.State): Out<QrAuthInfo.State, QrAuthInfo.Action> =
        if (failure is RulesViolationFailure) {
            Out(errorState) { input { showEffect(QrAuthInfo.Effect.ShowFailure(failure)); source() } }
        } else {
            Out(errorState) { input { showState(errorState) } }
        }

}
