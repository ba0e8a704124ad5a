/*
 * Holds SDK-wide repositories as singletons built on first read by synchronized lazy, so each
 * exists once per process. The data providers repository takes the player repository and analytics
 * takes data providers, so first reading analyticsRepository builds all three in that chain.
 */
package ru.renritec.adsdk.sdk.internal.common.di

import kotlinx.coroutines.Dispatchers
import ru.renritec.adsdk.sdk.internal.core.analytics.repository.AnalyticsRepository
import ru.renritec.adsdk.sdk.internal.core.analytics.repository.AnalyticsRepositoryImpl
import ru.renritec.adsdk.sdk.internal.core.dataproviders.datasource.DataProvidersLocalDataSource
import ru.renritec.adsdk.sdk.internal.core.dataproviders.repository.DataProvidersRepository
import ru.renritec.adsdk.sdk.internal.core.dataproviders.repository.DataProvidersRepositoryImpl
import ru.renritec.adsdk.sdk.internal.core.player.repository.PlayerMutableRepository
import ru.renritec.adsdk.sdk.internal.core.player.repository.PlayerRepositoryImpl
import ru.renritec.adsdk.sdk.internal.core.settings.repository.SettingsMutableRepository
import ru.renritec.adsdk.sdk.internal.core.settings.repository.SettingsRepositoryImpl

/**
 * SDK-wide singletons, created on first use.
 */
internal object Di {

    object Repository {

        /**
         * Typed as PlayerMutableRepository so holders of it can set the player; this same instance
         * goes into dataProvidersRepository, which therefore sees each player set here.
         */
        val playerRepository: PlayerMutableRepository by lazy { PlayerRepositoryImpl(Dispatchers.Main.immediate) }

        val settingsRepository: SettingsMutableRepository by lazy { SettingsRepositoryImpl() }

        val dataProvidersRepository: DataProvidersRepository by lazy {
            DataProvidersRepositoryImpl(DataProvidersLocalDataSource(), playerRepository, Dispatchers.Main.immediate)
        }

        val analyticsRepository: AnalyticsRepository by lazy {
            // Given Dispatchers.Default, unlike the main-thread dispatcher the two repositories
            // above receive.
            AnalyticsRepositoryImpl(dataProvidersRepository, Dispatchers.Default)
        }
    }
}
