/*
 * Binds a device to a disconnect callback as a one-argument function. The argument is ignored, and
 * the stored device is always passed.
 */
package ru.renritec.player.ui.cast.common.discovery.ui

import ru.renritec.player.cast.connection.api.CastDeviceInfo

internal class DisconnectHandler(
    private val onDisconnectClick: (CastDeviceInfo) -> Unit,
    private val castDeviceInfo: CastDeviceInfo,
) : (CastDeviceInfo) -> Unit {
    override fun invoke(it: CastDeviceInfo) {
        onDisconnectClick(castDeviceInfo)
    }
}
