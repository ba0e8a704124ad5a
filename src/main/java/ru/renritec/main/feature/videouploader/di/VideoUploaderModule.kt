/*
 * Registers every video upload component as a Koin single, so all consumers share one instance of
 * each. The cache and remote source sit over the local source and upload settings. The state
 * handler combines storage and cache.
 */
package ru.renritec.main.feature.videouploader.di

import org.koin.dsl.module
import ru.renritec.main.feature.videouploader.repository.VideoUploadRemoteSource
import ru.renritec.main.feature.videouploader.repository.VideoUploadRepository
import ru.renritec.main.feature.videouploader.repository.VideoUploadStorage
import ru.renritec.main.feature.videouploader.utils.UploadWorkerStateHandler
import uploadfiles.VideoUploadFileHelper
import uploadlocal.VideoUploadCache
import uploadlocal.VideoUploadLocalSource

/**
 * DI-модуль для загрузки видео.
 * Регистрирует зависимости для фичи VideoUploader.
 */
val videoUploaderModule = module {
    // The cache is declared before VideoUploadLocalSource but depends on it, which works because
    // Koin resolves the reference lazily on first creation.
    single<VideoUploadCache> {
        VideoUploadCache(
            context = get(),
            localSource = get(),
        )
    }

    single<VideoUploadFileHelper> {
        VideoUploadFileHelper(context = get())
    }

    single<VideoUploadLocalSource> {
        VideoUploadLocalSource(
            context = get(),
            uploadSettings = get(),
        )
    }

    single<VideoUploadRemoteSource> {
        VideoUploadRemoteSource(
            context = get(),
            executor = get(),
            uploadSettings = get(),
        )
    }

    // The repository goes straight to the remote source and does not touch the local source or
    // cache.
    single<VideoUploadRepository> {
        VideoUploadRepository(
            executor = get(),
            remoteSource = get(),
            uploadSettings = get(),
        )
    }

    single<VideoUploadStorage> {
        VideoUploadStorage(
            context = get(),
            fileHelper = get(),
        )
    }

    // Because storage and cache are singles, the handler works with the same instances as every
    // other consumer of those types.
    single<UploadWorkerStateHandler> {
        UploadWorkerStateHandler(
            storage = get(),
            cache = get(),
        )
    }
}
