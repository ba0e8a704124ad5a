/*
 * Registers with Koin a SerialContentManager built on first request and a factory for
 * SerialContentViewModel. The view model gets that same manager through get(), so both share one
 * instance per Koin graph.
 */
package ru.renritec.app.di.koin.serialcontent

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.renritec.app.ui.view.player.serialcontent.SerialContentViewModel
import ru.renritec.multiplatform.shared.video.serialcontent.SerialContentManager

val serialContentModule = module {
    single(createdAtStart = false) {
        SerialContentManager(
            networkClient = get(),
            renritecHostProvider = get(),
            pangolinPathProvider = get(),
            videoProgressManager = get()
        )
    }

    viewModel {
        SerialContentViewModel(
            serialContentManager = get(),
            resourcesProvider = get(),
            popupNotificationManager = get()
        )
    }

}
