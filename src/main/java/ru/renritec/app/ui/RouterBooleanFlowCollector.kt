/*
 * Emits one Boolean per upstream state: true for a LoginSuccess, false for every other LoginState.
 */
package ru.renritec.app.ui

import authflow.LoginState
import authflow.LoginSuccess
import kotlinx.coroutines.flow.FlowCollector

class RouterBooleanFlowCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<LoginState> {

    override suspend fun emit(action: LoginState) {
        collector.emit(action is LoginSuccess)
    }
}
