/*
 * Registers a Koin definition that supplies ContentStartPositionProvider by adapting the
 * container's VideoProgressManager.
 */
package ru.renritec.app.application.koin.videoProgress

import org.koin.dsl.module
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.rutubeplayer.player.stats.newstats.providers.ContentStartPositionProvider
import ru.renritec.rutubeplayer.player.stats.newstats.providers.toContentStartPositionProvider

val videoProgressModule = module {
    // A factory builds a new adapter on every request; get fails at resolution if no
    // VideoProgressManager definition is loaded.
    factory<ContentStartPositionProvider> {
        get<VideoProgressManager>().toContentStartPositionProvider()
    }
}
