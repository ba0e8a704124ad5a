/*
 * Binds a device to a disconnect callback as a no-argument function. Calling it passes the stored
 * device to onDisconnect.
 */
package ru.renritec.player.ui.cast.common.discovery.ui

import ru.renritec.player.cast.connection.api.CastDeviceInfo

internal class DisconnectAction(
    private val onDisconnect: (CastDeviceInfo) -> Unit,
    private val castDeviceInfo: CastDeviceInfo,
) : () -> Unit {
    override fun invoke() {
        invokeDisconnect()
    }

    private fun invokeDisconnect() {
        onDisconnect(castDeviceInfo)
    }
}
