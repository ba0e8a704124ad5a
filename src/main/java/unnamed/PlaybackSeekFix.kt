package unnamed

import kotlin.math.abs

class PlaybackSeekFix(
    private val player: Action2,
) {
    suspend operator fun invoke() {
        ArrayUtils.delay(VideoSurfaceLayout.POSITION_INTERVAL_MS)

        // Only a paused player is adjusted, and only when the duration and buffered position
        // differ by more than 300.
        if (!player.isPlaying()) {
            // Captured before the first set call so that the second call restores it.
            val bufferedPosition = player.bufferedPosition

            // Seek away and back to the same position unless it is already at the end
            if (abs(player.duration - player.bufferedPosition) > 300) {
                player.setSeekBackIncrement(0)
                player.setSeekBackIncrement(bufferedPosition)
            }
        }
    }
}
