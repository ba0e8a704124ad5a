/*
 * When invoked, returns the receiver's createFailedResult for the held command, passing this
 * executor along with it.
 */
package unnamed

import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult

internal class CommandExecutor(
    val receiver: PlaybackComponent,
    val command: SessionCommand
) {
    suspend operator fun invoke(): SessionResult {
        return receiver.createFailedResult(command, this)
    }
}
