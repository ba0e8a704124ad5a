package unnamed

import org.koin.dsl.bind
import org.koin.dsl.module
import ru.renritec.player.plugin.renritec.video.analytics.VideoAnalyticsManager

/** What the TV player's fragment (opened by a showcase card through Router.openPlayer) injects and no module of the start binds. */
val tvPlayerScreenGraphModule = module {
    // The fragment's view model: the TV player controller's player and the events holder's screen events.
    single { TvPlayerScreenViewModel(get(), get()) } bind TvPlayerViewModel::class
    // The fragments' video analytics: one for the app, so the data a fragment sets is what it later reads.
    single { PlayerVideoAnalyticsManager(get()) } bind VideoAnalyticsManager::class
}
