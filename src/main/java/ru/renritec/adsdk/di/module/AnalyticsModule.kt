/*
 * Provides the analytics service and the technical logger. Analytics is built eagerly when the
 * module is constructed, using addons from the global config, so AdSdkDi.configModule must already
 * exist. The logger service is created lazily. It is built with an HTTP gateway taken from the
 * network module, and both logger views share that one instance.
 */
package ru.renritec.adsdk.di.module

import kotlinx.coroutines.Dispatchers
import ru.renritec.adsdk.backend.service.analytics.AnalyticsService
import ru.renritec.adsdk.backend.service.analytics.AnalyticsServiceImpl
import ru.renritec.adsdk.backend.service.tlog.TLogService
import ru.renritec.adsdk.backend.service.tlog.TLogger
import ru.renritec.adsdk.backend.service.tlog.TLoggerConfigurable
import ru.renritec.adsdk.backend.service.tlog.gateway.TLogGateway
import ru.renritec.adsdk.di.AdSdkDi

internal class AnalyticsModule {
    internal val analyticsService: AnalyticsService = run {
        val configDB = AdSdkDi.configModule.configDB

        AnalyticsServiceImpl(
            addons = configDB.adSdkAddons,
            demuxEventDispatcher = Dispatchers.IO,
            listenAddonsDispatcher = Dispatchers.IO,
        )
    }

    private val techLoggerService: TLogService by lazy {
        TLogService(
            externalGateway = TLogGateway(
                postHttpClient = AdSdkDi.networkModule.postHttpClient,
                emitDispatcher = Dispatchers.IO,
            ),
            handleLogDispatcher = Dispatchers.IO,
        )
    }

    /**
     * techLogger and techLoggerConfigurable return the same TLogService, so settings made through
     * one apply to logs sent through the other.
     */
    val techLogger: TLogger
        get() = techLoggerService

    internal val techLoggerConfigurable: TLoggerConfigurable
        get() = techLoggerService
}
