package ru.renritec.multiplatform.shared.video.reactions.koin

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.renritec.common.rateus.RateUsTriggersMemoryDataSource
import ru.renritec.multiplatform.shared.video.reactions.PositiveReactionAddedUseCase
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder

/**
 * Each platform supplies its own module; this one wires the rate-us trigger use case.
 */
internal fun getPlatformSpecificModule(): Module {
    return module {
        // The rate-us data source is optional and may be missing from the graph
        factory {
            // Created anew per injection; the holder is required, so resolution fails without it.
            PositiveReactionAddedUseCase(
                get<RenritecPlayerEventsHolder>(),
                getOrNull<RateUsTriggersMemoryDataSource>()
            )
        }
    }
}
