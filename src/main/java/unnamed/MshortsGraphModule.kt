package unnamed

import org.koin.dsl.module
import playback.PlaybackController
import playback.SessionPlaybackController
import ru.renritec.player.plugin.renritec.shorts.RenritecShortsContentProviderPlugin

/** What the phone's shorts player screen injects. */
val mshortsGraphModule = module {
    // The shorts player fragment's playback (active while the screen is started, closed on back), over the shared player.
    single<PlaybackController> { SessionPlaybackController(get()) }
    // The shorts content plugin the phone's player builder adds (a short plays and pages on through its feed).
    single { RenritecShortsContentProviderPlugin(get(), get(), get()) }
}
