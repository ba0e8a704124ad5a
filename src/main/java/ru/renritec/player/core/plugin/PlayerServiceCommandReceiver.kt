/*
 * Default command handler for service plugins: any SessionCommand not handled by an override gets
 * an ERROR_NOT_SUPPORTED result.
 */
package ru.renritec.player.core.plugin

import android.annotation.SuppressLint
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionError
import androidx.media3.session.SessionResult

interface PlayerServiceCommandReceiver {
    @SuppressLint("WrongConstant")
    suspend fun receiveCommand(command: SessionCommand): SessionResult? =
        SessionResult(SessionError.ERROR_NOT_SUPPORTED)
}
