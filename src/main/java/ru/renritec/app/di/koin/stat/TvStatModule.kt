/*
 * Binds Koin singletons for the stat manager and player events notifier to implementations that do
 * nothing, so code that resolves them runs without recording statistics or receiving player
 * events.
 */
package ru.renritec.app.di.koin.stat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.koin.dsl.module
import ru.renritec.rutubeplayer.player.stats.newstats.manager.NewStatAction
import ru.renritec.rutubeplayer.player.stats.newstats.manager.NewStatManager
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerEventsNotifier
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerNotifierEvent

val tvStatModule = module {
    single<NewStatManager> {
        object : NewStatManager {
            override fun handleAction(action: NewStatAction) {

            }
        }
    }

    single<PlayerEventsNotifier> {
        object : PlayerEventsNotifier {
            /**
             * flowOf() with no arguments emits nothing and completes, so collectors finish at
             * once.
             */
            override val eventFlow: Flow<PlayerNotifierEvent> = flowOf()
        }
    }
}
