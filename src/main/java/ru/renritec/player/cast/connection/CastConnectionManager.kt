/*
 * Contract for finding cast devices and managing a connection. Discovery is started and stopped
 * explicitly, and the device list and connection status are published as state flows.
 */
package ru.renritec.player.cast.connection

import kotlinx.coroutines.flow.StateFlow
import ru.renritec.player.cast.connection.api.CastConnectionState
import ru.renritec.player.cast.connection.api.CastDeviceInfo
import ru.renritec.player.cast.connection.api.CastDevicesState

public interface CastConnectionManager {

    public val devices: StateFlow<CastDevicesState>

    public val connection: StateFlow<CastConnectionState>

    public fun startDiscoveringCastDevices()

    public fun stopDiscoveringCastDevices()

    public fun connect(device: CastDeviceInfo)

    public fun disconnect()
}
