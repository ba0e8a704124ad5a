/*
 * Forwards each connection status to the wrapped collector only when it reports itself connected,
 * and drops the rest.
 */
package ru.renritec.player.plugin.renritec.shorts.feed

import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.ConnectionProviders

internal class ConnectionStatusFilterCollector(
    private val collector: FlowCollector<ConnectionProviders.ConnectionStatus>,
) : FlowCollector<ConnectionProviders.ConnectionStatus> {
    override suspend fun emit(value: ConnectionProviders.ConnectionStatus) {
        // Disconnected statuses stop here without any emit, so downstream never sees a loss of
        // connection.
        if (!value.isConnected()) {
            return
        }
        collector.emit(value)
    }
}
