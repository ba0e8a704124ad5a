package ru.renritec.player.cast.connection.api

/**
 * Cast connection state; [routeState] is the value carried in a Bundle (see castConnectionState):
 * the MediaRouter route connection states for DISCONNECTED, CONNECTING and CONNECTED.
 */
enum class CastConnectionState(val routeState: Int) {
    NOT_AVAILABLE(-1),
    INITIALIZING(-2),
    DISCONNECTED(0),
    CONNECTING(1),
    CONNECTED(2),
}
