/*
 * Binds a device to a callback as a no-argument function. Calling it passes that stored device to
 * onClick.
 */
package ru.renritec.player.ui.cast.common.discovery.ui

import ru.renritec.player.cast.connection.api.CastDeviceInfo

internal class DeviceClickAction(
    private val onClick: (CastDeviceInfo) -> Unit,
    private val castDeviceInfo: CastDeviceInfo,
) : () -> Unit {
    override fun invoke() {
        invokeOnClick()
    }

    private fun invokeOnClick() {
        onClick(castDeviceInfo)
    }
}
