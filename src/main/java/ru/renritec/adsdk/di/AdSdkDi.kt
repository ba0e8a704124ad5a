/*
 * Holds the SDK's modules as process-wide singletons, each built by Kotlin's default synchronized
 * lazy, so concurrent first reads still build one instance. Dependencies go in through
 * constructors: reading vastModule or toolsModule first builds networkModule (and
 * dataProvidersModule for tools), and configModule is shared by adPlaylistModule and
 * adsLoaderModule, so callers need no particular order of access.
 */
package ru.renritec.adsdk.di

import ru.renritec.adsdk.di.internal.ApplicationHolder
import ru.renritec.adsdk.di.module.AdPlaylistModule
import ru.renritec.adsdk.di.module.AdsLoaderModule
import ru.renritec.adsdk.di.module.AnalyticsModule
import ru.renritec.adsdk.di.module.ConfigModule
import ru.renritec.adsdk.di.module.DataProvidersModule
import ru.renritec.adsdk.di.module.FrontendModule
import ru.renritec.adsdk.di.module.GlobalMessagingModule
import ru.renritec.adsdk.di.module.Media3Module
import ru.renritec.adsdk.di.module.ToolsModule
import ru.renritec.adsdk.di.module.NetworkModule
import ru.renritec.adsdk.di.module.VastModule

/**
 * The SDK's module graph; each module is created on first access and lives for the process.
 */
internal object AdSdkDi {

    /**
     * The one ApplicationHolder handed to both dataProvidersModule and frontendModule;
     * getApplicationHolder returns this same instance, so callers work on what those modules
     * received.
     */
    private val holder: ApplicationHolder by lazy { ApplicationHolder() }

    fun getApplicationHolder(): ApplicationHolder = holder

    val configModule: ConfigModule by lazy { ConfigModule() }

    val networkModule: NetworkModule by lazy { NetworkModule() }

    val globalMessagingModule: GlobalMessagingModule by lazy { GlobalMessagingModule() }

    val dataProvidersModule: DataProvidersModule by lazy { DataProvidersModule(holder) }

    val vastModule: VastModule by lazy { VastModule(networkModule) }

    val frontendModule: FrontendModule by lazy { FrontendModule(holder) }

    val analyticsModule: AnalyticsModule by lazy { AnalyticsModule() }

    val adPlaylistModule: AdPlaylistModule by lazy { AdPlaylistModule(configModule) }

    val media3Module: Media3Module by lazy { Media3Module() }

    val adsLoaderModule: AdsLoaderModule by lazy { AdsLoaderModule(configModule) }

    val toolsModule: ToolsModule by lazy { ToolsModule(dataProvidersModule, networkModule) }
}
