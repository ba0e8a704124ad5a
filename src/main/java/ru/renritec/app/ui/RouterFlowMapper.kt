/*
 * Cold Flow over upstream whose collectors receive only LoginSuccess and LoginCancelled values,
 * via RouterFlowMapperCollector.
 */
package ru.renritec.app.ui

import authflow.LoginState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RouterFlowMapper(
    private val upstream: Flow<LoginState>,
) : Flow<LoginState> {

    override suspend fun collect(collector: FlowCollector<LoginState>) {
        upstream.collect(RouterFlowMapperCollector(collector))
    }
}
