/*
 * Registers Koin factories for video metadata, so each lookup builds a new instance.
 */
package ru.renritec.mutliplatform.shared.video.offline.videometadata.di

import org.koin.dsl.module
import ru.renritec.mutliplatform.shared.video.offline.videometadata.VideoMetaDataRepositoryImpl
import ru.renritec.mutliplatform.shared.video.offline.videometadata.api.VideoMetaDataRepository
import ru.renritec.mutliplatform.shared.video.offline.videometadata.data.datasource.MetaDataDataSource

val videoMetaDataModule = module {
    factory { MetaDataDataSource(get()) }
    // Binds the interface to its implementation, resolving both constructor arguments from the
    // container.
    factory<VideoMetaDataRepository> { VideoMetaDataRepositoryImpl(get(), get()) }
}
