/*
 * Wraps an upstream flow of connection statuses so its collectors receive only connected statuses.
 * Each collect call subscribes upstream anew through a ConnectionStatusFilterCollector.
 */
package ru.renritec.player.plugin.renritec.shorts.feed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.ConnectionProviders

internal class ConnectionStatusFilter(
    private val upstream: Flow<ConnectionProviders.ConnectionStatus>,
) : Flow<ConnectionProviders.ConnectionStatus> {
    override suspend fun collect(collector: FlowCollector<ConnectionProviders.ConnectionStatus>) {
        // Values pass straight through the wrapper on the collector's coroutine, with no
        // buffering.
        upstream.collect(ConnectionStatusFilterCollector(collector))
    }
}
