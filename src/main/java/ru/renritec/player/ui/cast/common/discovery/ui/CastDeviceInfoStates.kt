package ru.renritec.player.ui.cast.common.discovery.ui

import ru.renritec.player.cast.connection.api.CastConnectionState
import ru.renritec.player.cast.connection.api.CastDeviceInfo

// Connection-state checks the discovery list and device row read (AvailableDevicesContent, DefaultCastDeviceKt).

internal fun CastDeviceInfo.isConnected(): Boolean = connectionState == CastConnectionState.CONNECTED

internal fun CastDeviceInfo.isConnecting(): Boolean = connectionState == CastConnectionState.CONNECTING

internal fun CastDeviceInfo.isConnectedOrConnecting(): Boolean = isConnected() || isConnecting()
