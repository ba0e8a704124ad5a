package ru.renritec.app.application.koin.videoProgress

import dsl.ModuleBuilder
import ru.renritec.rutubeplayer.player.stats.newstats.providers.ContentStartPositionProvider
import ru.renritec.rutubeplayer.player.stats.newstats.providers.ContentStartPositionProviderFactory

val videoProgressModule = ModuleBuilder.module {
    // Registered as a factory, so each injection builds a new provider rather than sharing one.
    factory<ContentStartPositionProvider> {
        ContentStartPositionProviderFactory.create(
            progressManager = get(),
        )
    }
}
