package unnamed

import android.os.SystemClock

/**
 * The TV player screen's controller that TvPlayerFragment builds over its [viewModel] (written from
 * the fragment's calls; no class of the tree has these members): the fragment reports key presses,
 * the player plugin's playback state and program info, the screen events of the view model and the
 * moment the shutter first hides. The controller keeps the latest of each for the screen.
 */
class TvPlayerScreenController(
    private val viewModel: TvPlayerViewModel,
) {

    /** Elapsed realtime of the last key press on the screen, 0 before the first. */
    private var lastUserInteractionAt: Long = 0L

    private var playbackState: Any? = null

    private var programInfo: Any? = null

    private var lastEvent: Any? = null

    private var shutterHidden: Boolean = false

    fun onUserInteraction() {
        lastUserInteractionAt = SystemClock.elapsedRealtime()
    }

    fun onPlaybackStateChanged(state: Any) {
        playbackState = state
    }

    fun onProgramInfoChanged(info: Any?) {
        programInfo = info
    }

    fun handle(event: Any) {
        lastEvent = event
    }

    fun onShutterHidden() {
        shutterHidden = true
    }
}
