/*
 * Registers the upload feature's singletons in Koin, each built on first request with its
 * dependencies resolved by get(). The repository sends files to the endpoint that the config
 * provider derives from the host. The progress tracker shows progress through the notification
 * manager, which builds notifications with the registered factory.
 */
package ru.renritec.main.feature.videouploader.di

import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.renritec.main.feature.videouploader.UploadVideoManagerInternal
import ru.renritec.main.feature.videouploader.api.UploadVideoConfigProvider
import ru.renritec.main.feature.videouploader.api.UploadVideoManager
import ru.renritec.main.feature.videouploader.notifications.UploadVideoNotificationFactory
import ru.renritec.main.feature.videouploader.notifications.UploadVideoNotificationManager
import ru.renritec.main.feature.videouploader.repository.UploadRepository
import ru.renritec.main.feature.videouploader.utils.UploadProgressTracker
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint

/** What UploadVideoWorker injects and the manager that enqueues it; the network executor comes from the app, the upload endpoint from its host. */
val uploadVideoWorkerModule = module {
    single<UploadVideoConfigProvider> { HostUploadVideoConfigProvider(get()) }
    single<UploadVideoManager> { UploadVideoManagerInternal(androidContext(), get(), get()) }
    single { UploadRepository(androidContext(), get(), get()) }
    // The tracker gets its own SupervisorJob scope on Dispatchers.Default, so one failed child
    // does not cancel the others and the scope is not tied to any worker.
    single { UploadProgressTracker(CoroutineScope(SupervisorJob() + Dispatchers.Default), UploadProgressTracker.UploadStore(), get()) }
    single { UploadVideoNotificationFactory().apply { applicationContext = androidContext() } }
    single {
        UploadVideoNotificationManager().apply {
            appContext = androidContext()
            // This reads the appContext set on the line above, so the order of these two
            // assignments matters.
            notificationManager = NotificationManagerCompat.from(appContext)
            notificationFactory = get()
        }
    }
}

/** The upload endpoint is the network client's host, with its scheme ("http://h:p/" gives host "h:p" over HTTP). */
internal class HostUploadVideoConfigProvider(hostProvider: RenritecHostProvider) : UploadVideoConfigProvider {
    override val uploadEndpoint: Endpoint = hostProvider.renritecHost.let { url ->
        val scheme = if (url.startsWith("http://")) SCHEME.HTTP else SCHEME.HTTPS
        Endpoint(url.substringAfter("://").substringBefore('/'), "", scheme)
    }
}
