package ru.renritec.main.feature.videouploader.di

import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.renritec.main.feature.videouploader.notifications.UploadVideoNotificationFactory
import ru.renritec.main.feature.videouploader.notifications.UploadVideoNotificationManager
import ru.renritec.main.feature.videouploader.repository.UploadRepository
import ru.renritec.main.feature.videouploader.utils.UploadProgressTracker

/** What UploadVideoWorker injects; the network executor and the upload endpoint come from the app. */
val uploadVideoWorkerModule = module {
    single { UploadRepository(androidContext(), get(), get()) }
    single { UploadProgressTracker(CoroutineScope(SupervisorJob() + Dispatchers.Default), UploadProgressTracker.UploadStore(), get()) }
    single { UploadVideoNotificationFactory().apply { applicationContext = androidContext() } }
    single {
        UploadVideoNotificationManager().apply {
            appContext = androidContext()
            notificationManager = NotificationManagerCompat.from(appContext)
            notificationFactory = get()
        }
    }
}
