package ru.renritec.player.plugin.renritec.shorts.feed

import androidx.lifecycle.ViewModel

/**
 * The shorts feed overlay's view model as its split-out members use it (written from them, only
 * what they use): [updateConnected] keeps [connected] from each connection status, and
 * [PlayerEventFilter] lets player events through only while it is true.
 */
internal class ShortsFeedOverlayViewViewModel : ViewModel() {

    /** Whether the last connection status was a connection; false until a status comes. */
    var connected: Boolean = false
}
