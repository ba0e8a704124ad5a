/*
 * Exposes a Koin module that supplies the media picker analytics logger.
 */
package ru.renritec.app.manager.analytics.mediapicker

import logging.MediaAnalyticsLogger
import org.koin.core.module.Module
import org.koin.dsl.module

private val mediaPickerAnalyticsModule = module {
    // A factory gives a new logger, with its dependency resolved by Koin, on every request.
    factory<MediaAnalyticsLogger> { MediaAnalyticsLoggerImpl(get()) }
}

public fun getMediaPickerAnalyticsModule(): Module = mediaPickerAnalyticsModule
