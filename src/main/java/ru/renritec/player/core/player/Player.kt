package ru.renritec.player.core.player

import android.os.Bundle
import androidx.media3.session.SessionResult

/**
 * The client player as the playing session manager sees it: it sends custom commands to the
 * service's session.
 */
interface Player {
    suspend fun sendCommand(command: String, args: Bundle): SessionResult?
}
