package unnamed

import org.koin.dsl.module
import playback.PlaybackController
import playback.SessionPlaybackController

/** What the phone's shorts player screen injects. */
val mshortsGraphModule = module {
    // The shorts player fragment's playback (active while the screen is started, closed on back), over the shared player.
    single<PlaybackController> { SessionPlaybackController(get()) }
}
