package ru.renritec.player.mediasession.communicator

import android.os.Bundle
import androidx.media3.session.SessionResult
import kotlinx.coroutines.Deferred

/**
 * Трансмиттер комманд, медиа плеера с MediaSession и обратно
 */
interface MediaSessionTransmitter {
    suspend fun sendCommand(command: String, args: Bundle): SessionResult

    /**
     * Args default to an empty bundle for commands that carry no arguments.
     */
    fun sendCommandAsync(command: String, args: Bundle = Bundle.EMPTY): Deferred<SessionResult>
}
