/*
 * Wraps a Media3 ListenerSet bound to a looper (the main one by default), so Player.Listener
 * callbacks are queued and delivered there. After each flush, every listener also gets one
 * onEvents call with the flags of the events delivered together. It holds the PlayerCommands so a
 * commands update and its change event go out in one step.
 */
package ru.renritec.player.cast.utils

import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.common.util.Clock
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.UnstableApi

@UnstableApi
internal class PlayerEventsSender(
    player: Player,
    private val commands: PlayerCommands,
    looper: Looper = Looper.getMainLooper()
) {
    private val listeners: ListenerSet<Player.Listener>

    init {
        listeners = ListenerSet(looper, Clock.DEFAULT) { listener: Player.Listener, flags ->
            listener.onEvents(
                player,
                Player.Events(flags)
            )
        }
    }

    fun sendEvent(eventFlag: Int, listener: (Player.Listener) -> Unit) {
        listeners.sendEvent(eventFlag, listener)
    }

    fun queueEvent(eventFlag: Int, listener: (Player.Listener) -> Unit) {
        listeners.queueEvent(eventFlag, listener)
    }

    fun flushEvents() {
        listeners.flushEvents()
    }

    fun updateAvailableCommandsAndFlushEvents() {
        // Runs before the flush so a queued commands change is delivered with the other pending
        // events.
        commands.updateAvailableCommandsAndNotifyIfChanged(this)
        listeners.flushEvents()
    }

    fun addListener(listener: Player.Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Player.Listener) {
        listeners.remove(listener)
    }
}
