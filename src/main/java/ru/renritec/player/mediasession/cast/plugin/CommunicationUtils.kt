/*
 * Defines Bundle keys and accessors for passing cast discovery results, connection state, the
 * current device, session events and a starting error code. Required values throw
 * IllegalStateException when the read yields null, while the current device may be null.
 */
package ru.renritec.player.mediasession.cast.plugin

import android.os.Bundle
import ru.renritec.player.cast.connection.api.CastConnectionState
import ru.renritec.player.cast.connection.api.CastDeviceInfo
import ru.renritec.player.cast.connection.api.CastDevicesState
import ru.renritec.player.cast.connection.api.CastSessionEvent
import ru.renritec.player.core.utils.multiProcessParcelable

const val CAST_DEVICES_DISCOVERY: String = "CAST_DEVICES_DISCOVERY"

const val CAST_CONNECTION_STATE: String = "CAST_CONNECTION_STATE"

/**
 * Private, so callers can set a device id only through createConnectDeviceArgs.
 */
private const val CAST_SELECT_DEVICE_ID = "CAST_SELECT_DEVICE_ID"

internal const val CAST_DEVICE_CURRENT = "CAST_DEVICE_CURRENT"

internal const val CAST_SESSION_EVENT = "CAST_SESSION_EVENT"

internal const val CAST_PLAYER_AUTO_SWITCH = "CAST_PLAYER_AUTO_SWITCH"

val Bundle.discoveryResult: CastDevicesState
    get() = checkNotNull(
        multiProcessParcelable(
            CAST_DEVICES_DISCOVERY,
            CastDevicesState::class.java
        )
    ) {
        "Cast search args not found"
    }

val Bundle.castConnectionState: CastConnectionState
    get() {
        // -3 is used when the key is missing. It resolves only if some CastConnectionState has
        // that routeState; otherwise checkNotNull throws.
        val routeState = getInt(CAST_CONNECTION_STATE, -3)
        return checkNotNull(CastConnectionState.entries.firstOrNull { connectionState ->
            connectionState.routeState == routeState
        }) {
            "Unknown route state:$routeState"
        }
    }


fun createConnectDeviceArgs(deviceId: String): Bundle {
    // Capacity 1 matches the single device id stored.
    val bundle = Bundle(1)
    bundle.putString(CAST_SELECT_DEVICE_ID, deviceId)
    return bundle
}

val Bundle.currentCastDevice: CastDeviceInfo?
    get() = multiProcessParcelable(CAST_DEVICE_CURRENT, CastDeviceInfo::class.java)

val Bundle.castSessionEvent: CastSessionEvent
    get() = checkNotNull(
        multiProcessParcelable(
            CAST_SESSION_EVENT,
            CastSessionEvent::class.java
        )
    ) {
        "Cast search args not found"
    }

/**
 * Returns -1 when no code was stored.
 */
val Bundle.castStartingError: Int
    get() = getInt(CAST_PLAYER_AUTO_SWITCH, -1)
