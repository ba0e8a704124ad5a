/*
 * Registers a Koin module whose one definition builds the DownloadVideoController through
 * DownloadVideoControllerFactory.create from three dependencies resolved from the container.
 */
package ru.renritec.app.application.koin.downloadcontroller

import org.koin.dsl.module
import downloads.DownloadControllerDependency
import ru.renritec.main.feature.downloadedvideos.controller.DownloadVideoController
import ru.renritec.main.feature.downloadedvideos.controller.DownloadVideoControllerFactory
import ru.renritec.player.downloadmanager.manager.VideoDownloadManager
import analytics.MediaPickerAnalytics

val downloadVideoControllerModule = module {
    // As a single, the factory runs once on first request, and later lookups reuse that instance.
    single<DownloadVideoController> {
        DownloadVideoControllerFactory.create(
            get<DownloadControllerDependency>(),
            get<VideoDownloadManager>(),
            get<MediaPickerAnalytics>()
        )
    }
}
