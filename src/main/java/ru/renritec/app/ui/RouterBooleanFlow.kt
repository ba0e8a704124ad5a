/*
 * Cold Flow that collects upstream again on every collect call, handing each LoginState to
 * RouterBooleanFlowCollector for conversion to Boolean.
 */
package ru.renritec.app.ui

import authflow.LoginState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RouterBooleanFlow(
    private val upstream: Flow<LoginState>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(RouterBooleanFlowCollector(collector))
    }
}
