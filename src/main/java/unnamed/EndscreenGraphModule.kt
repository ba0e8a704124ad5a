package unnamed

import org.koin.dsl.module
import ru.renritec.player.plugin.renritec.endscreen.VideoEndScreenPlugin

/** What the phone player's end screen (part endscreen) resolves that the started graph does not bind. */
val endscreenGraphModule = module {
    // The phone end screen plugin the phone's session player carries: autoplay of the next video follows the autoplay switch.
    single { VideoEndScreenPlugin(get()) }
}
