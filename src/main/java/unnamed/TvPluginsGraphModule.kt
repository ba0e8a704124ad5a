package unnamed

import org.koin.dsl.module
import ru.renritec.player.tv.TvPlayerController

/** What the TV player's Compose screen (TvPlayerFragment) injects and no started module binds. */
val tvPluginsGraphModule = module {
    // The state plugin of the TV player that is up when the screen reads it (each player has its own).
    factory<TvPlayerPlugin> { get<TvPlayerController>().player.value?.tvPlayerPluginOrNull() ?: error("The TV player is not built") }
    // The shutter's look.
    single<ShutterAppearance> { TvShutterAppearance }
}
