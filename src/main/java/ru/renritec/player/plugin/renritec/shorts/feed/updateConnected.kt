/*
 * Records whether the latest status is connected, which is the flag PlayerEventFilterCollector
 * checks before forwarding each player event.
 */
package ru.renritec.player.plugin.renritec.shorts.feed

import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.ConnectionProviders

internal suspend fun ShortsFeedOverlayViewViewModel.updateConnected(
    status: ConnectionProviders.ConnectionStatus,
) {
    connected = status.isConnected()
}
