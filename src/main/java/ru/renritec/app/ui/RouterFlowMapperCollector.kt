/*
 * Filters login states by passing LoginSuccess and LoginCancelled downstream unchanged.
 */
package ru.renritec.app.ui

import authflow.LoginCancelled
import authflow.LoginState
import authflow.LoginSuccess
import kotlinx.coroutines.flow.FlowCollector

class RouterFlowMapperCollector(
    private val collector: FlowCollector<LoginState>,
) : FlowCollector<LoginState> {

    override suspend fun emit(value: LoginState) {
        // Any other LoginState is dropped without emitting, so downstream sees only finished or
        // abandoned logins.
        if (value is LoginSuccess || value is LoginCancelled) {
            collector.emit(value)
        }
    }
}
