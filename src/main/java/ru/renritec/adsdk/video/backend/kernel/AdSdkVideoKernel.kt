/*
 * Starts and stops the player-bound service drivers as the current ExoPlayer appears and
 * disappears, and applies online and promo settings to the config service. The registry's player
 * is combined with the module state into an eagerly started StateFlow that begins at null.
 * updateConfig launches a PlayerCollector on that flow, which calls onPlayerAvailable or
 * onPlayerUnavailable for each value. Drivers are created lazily on first use, and the ad and
 * banner drivers share the kernel's Default-dispatcher scope.
 */
package ru.renritec.adsdk.video.backend.kernel

import androidx.media3.exoplayer.ExoPlayer
import drivers.ServiceDriver
import handlers.OnlineConfigHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.AdSdkLog
import modules.ModuleRegistry
import onlineconfig.OnlineConfig
import onlineconfig.OnlineConfigListener
import promo.PromoController
import ru.renritec.adsdk.video.backend.service.config.ConfigService
import skip.SkipDuration
import storage.PlayerStorage

internal class AdSdkVideoKernel(moduleState: StateFlow<*>) : OnlineConfigListener {

    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Re-reads the player whenever moduleState changes, but stateIn drops equal values, so a
     * module change that keeps the same player emits nothing new. The cast requires the registry's
     * storage to be a PlayerStorage when the kernel is constructed.
     */
    private val playerState = combine(
        (ModuleRegistry.instance.playerStorage.value as PlayerStorage).player,
        moduleState
    ) { exoPlayer, _ ->
        return@combine exoPlayer
    }.stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = null
    )

    private val configService: Lazy<ConfigService> = lazy {
        ConfigService()
    }

    private val onlineConfigHandler: Lazy<OnlineConfigHandler> = lazy {
        OnlineConfigHandler()
    }

    /**
     * Creating the ad driver also forces creation of the config service.
     */
    private val adService: Lazy<ServiceDriver> = lazy {
        AdsDriver(
            scope = scope,
            configService = configService.value,
            playerState = playerState
        )
    }

    private val bannerService: Lazy<ServiceDriver> = lazy {
        BannerDriver(scope, playerState)
    }
    private val watchTimeService: Lazy<ServiceDriver> = lazy {
        WatchTimeDriver()
    }
    private val analyticsService: Lazy<ServiceDriver> = lazy {
        AnalyticsWorkerRunner()
    }

    /**
     * Старт всех сервисов, завязанных на плеер
     */
    internal suspend fun onPlayerAvailable(player: ExoPlayer) {
        AdSdkLog.logger.i("AdSDK[Video]", "VideoKernel : включаю сервисы")
        // Drivers start in the order banner, watch time, analytics, ads, and onPlayerUnavailable
        // stops them in the reverse order.
        bannerService.value.startDriver(player)
        watchTimeService.value.startDriver(player)
        analyticsService.value.startDriver(player)
        adService.value.startDriver(player)
    }

    /**
     * Остановка всех сервисов, завязанных на плеер
     */
    internal suspend fun onPlayerUnavailable() {
        AdSdkLog.logger.i("AdSDK[Video]", "VideoKernel : выключаю сервисы")
        adService.value.stopDriver()
        analyticsService.value.stopDriver()
        watchTimeService.value.stopDriver()
        bannerService.value.stopDriver()
    }

    override fun onOnlineConfig(onlineConfig: OnlineConfig) {
        with(configService.value) {
            // A missing setting gives 0.5 and a disabled one gives 1. An enabled setting uses its
            // volume param only inside 0..1, otherwise 0.5; for example, an enabled volume of 1.5
            // becomes 0.5.
            val volume = onlineConfig.settings["volume_control"]
                ?.let { setting ->
                    if (!setting.enabled) {
                        1f
                    } else {
                        setting.params
                            ?.get("volume")
                            ?.volume
                            ?.takeIf { it in 0f..1f }
                            ?: 0.5f
                    }
                }
                ?: 0.5f

            setVolume(volume)

            val maxSkipDurationSetting = onlineConfig.settings["max_skip_duration"]
            // A missing setting gives 60000 ms. An enabled one turns seconds into milliseconds, so
            // a duration of 15 gives 15000, with a negative or absent duration falling back to
            // 60000. A disabled setting passes null.
            val maxSkipDuration = when {
                maxSkipDurationSetting == null -> SkipDuration(60000L)
                maxSkipDurationSetting.enabled -> {
                    val duration = maxSkipDurationSetting.params?.get("duration")?.duration
                    SkipDuration(duration?.takeIf { d -> d >= 0 }?.toLong()?.times(1000) ?: 60000L)
                }
                else -> null
            }

            setMaxSkipDuration(maxSkipDuration)

            onlineConfigHandler.value.onOnlineConfig(onlineConfig)
        }
    }

    fun updateConfig(config: PromoController) {
        configService.value.setVolumeConfig(config.volume)
        configService.value.setSkipDuration(config.skipDuration)
        onlineConfigHandler.value.settings = config.handlerSettings
        // The collector first receives the initial null, so its first emission stops the drivers
        // before any player is seen; each call launches another collector on the scope.
        scope.launch {
            playerState.collect(PlayerCollector(this@AdSdkVideoKernel))
        }
    }
}
