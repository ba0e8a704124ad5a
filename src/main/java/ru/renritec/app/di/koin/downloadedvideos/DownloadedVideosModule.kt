/*
 * Binds one shared stub as the DownloadedVideosStateHolder, whose flows always hold false.
 */
package ru.renritec.app.di.koin.downloadedvideos

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.renritec.common.downloadedvideos.api.DownloadedVideosStateHolder

val downloadedVideosModule: Module = module {
    // bind exposes it under the interface type.
    single {
        DownloadedVideosStateHolderStub()
    } bind DownloadedVideosStateHolder::class
}
