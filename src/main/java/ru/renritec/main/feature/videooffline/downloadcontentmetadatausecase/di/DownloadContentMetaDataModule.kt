/*
 * Registers the video download use cases in a Koin module as factories, so each injection creates
 * a new instance.
 */
package ru.renritec.main.feature.videooffline.downloadcontentmetadatausecase.di

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import ru.renritec.main.feature.videooffline.downloadcontentmetadatausecase.domain.DownloadContentMetaDataUseCase
import ru.renritec.main.feature.videooffline.downloadcontentmetadatausecase.domain.DownloadOptionStateUseCase

/**
 * Описание модуля загрузок видео
 */
val downloadContentMetaDataModule = module {
    // factoryOf resolves every constructor parameter from other Koin definitions when this type is
    // requested.
    factoryOf(::DownloadOptionStateUseCase)
    factoryOf(::DownloadContentMetaDataUseCase)
}
