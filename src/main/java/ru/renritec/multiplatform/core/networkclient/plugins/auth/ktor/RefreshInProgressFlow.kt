/*
 * Wraps a Boolean flow so that its collectors see only false values. Each true emission is dropped
 * in a private collector that the upstream flow pushes into.
 */
package ru.renritec.multiplatform.core.networkclient.plugins.auth.ktor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshInProgressFlow(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FilteringCollector(collector))
    }

    private class FilteringCollector(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            if (value == false) {
                downstream.emit(value)
            }
        }
    }
}
