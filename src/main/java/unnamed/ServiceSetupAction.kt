package unnamed

import ru.renritec.player.mediasession.PlaybackService

/**
 * Written from the TV playback service, which runs it on its own session callback while it is
 * constructed. Its one caller (a decompiler's numbered lambda, case [id]) tells nothing of what the
 * setup did, so it does nothing more than take the callback.
 */
class ServiceSetupAction(private val service: PlaybackService, private val id: Byte) {
    operator fun invoke(callback: PlaybackSessionCallback) {
    }
}
