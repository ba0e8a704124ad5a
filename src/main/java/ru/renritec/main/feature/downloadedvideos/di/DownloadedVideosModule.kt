/*
 * Registers Koin bindings for the downloaded videos screen: one shared analytics tracker, and a
 * view model whose constructor arguments Koin resolves.
 */
package ru.renritec.main.feature.downloadedvideos.di

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.renritec.main.feature.downloadedvideos.DownloadedVideosViewModel
import ru.renritec.main.feature.downloadedvideos.analytics.DownloadScreenAnalyticsTracker

internal val downloadedVideosModule = module {

    singleOf(::DownloadScreenAnalyticsTracker)

    viewModelOf(::DownloadedVideosViewModel)

}
