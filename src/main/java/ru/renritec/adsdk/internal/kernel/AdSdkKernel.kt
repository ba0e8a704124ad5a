/*
 * Sets up and configures the ad SDK. At construction it starts collecting the SDK state flow, and
 * StateFanoutCollector writes each emitted state into every module's parentState. Calling
 * initialize requires that the app context is already bound. It then installs data providers in
 * slots 1–4 of the shared atomic providers array and reports Initializing. Finally it loads the
 * online config in the background and uses its feature flags to set the TLogger log mask and the
 * video kernel's volume, skip and ad-break settings.
 */
package ru.renritec.adsdk.internal.kernel

import model.AppType
import model.ProviderKey

import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import providers.AppTypeProvider

import errors.ErrorReporter

import appcontext.AppContextHolder

import di.DataProvidersHolder

import logs.AdSdkLogs

import api.OnlineConfigApi

import skip.SkipDuration

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import ru.renritec.adsdk.common.adsdk_component.AdSdkModule
import ru.renritec.adsdk.common.adsdk_component.AdSdkState
import ru.renritec.adsdk.internal.log.remote.TLogger
import ru.renritec.adsdk.internal.onlineconfig.OnlineConfigLoader
import ru.renritec.adsdk.video.VideoSdkModule

internal class AdSdkKernel(
    val modules: ArrayList<AdSdkModule>,
    private val changeSdkState: (AdSdkState) -> Unit,
) {

    /**
     * The logger is created on first use: either by the error report when the context is missing,
     * or once the online config is received.
     */
    private val tLogger: Lazy<TLogger> = lazy(TLoggerInitializer())

    /**
     * With SupervisorJob, a failing child coroutine does not cancel the scope or the state
     * collection running in it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    init {
        scope.launch {
            Flows.sdkState().collect(StateFanoutCollector(this@AdSdkKernel))
        }
    }

    @Throws(IllegalStateException::class)
    fun initialize(appType: AppType) {
        // This precondition is checked before any provider or state is touched, so a failed call
        // leaves storage unchanged.
        if (AppContextHolder.context == null) {
            ErrorReporter.report(
                tLogger.value,
                "Ошибка инициализации SDK",
                "контекст приложения не привязан через androidx.startup",
            )
            throw IllegalStateException("контекст приложения не привязан через androidx.startup")
        }

        val storage = DataProvidersHolder.module.storage()
        val appTypeProvider = AppTypeProvider(appType)
        // The providers are built once, outside the loop, so every retry reuses the same
        // instances.
        val slot1Provider = storage.factory(ProviderKey(1))
        val slot3Provider = storage.factory(ProviderKey(3))
        val slot4Provider = storage.factory(ProviderKey(4))
        // Replace the active providers atomically, retrying if another thread changed them meanwhile
        while (true) {
            val current = storage.providers.get()
            // The copy keeps every slot except 1–4 from the current array, which must have at
            // least five entries for these writes to succeed.
            val updated = current.copyOf()
            updated[1] = slot1Provider
            updated[2] = appTypeProvider
            updated[3] = slot3Provider
            updated[4] = slot4Provider
            if (storage.providers.compareAndSet(current, updated)) {
                AdSdkLogs.logger().i(
                    "AdSDK",
                    "DataProvidersStorage : " + "инициализирован, актуальные дата-провайдеры: " +
                            storage.describe(updated)
                )
                break
            }
        }

        // Initializing is reported before the config loads, because everything below runs
        // asynchronously and initialize returns right away.
        changeSdkState(AdSdkState.Initializing)

        scope.launch {

            val api = Retrofit.Builder()
                .client(DataProvidersHolder.clientHolder.client.value)
                .baseUrl("https://config.adservice.example/api/v1/")
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .build()
                .create(OnlineConfigApi::class.java)

            val onlineConfig = OnlineConfigLoader(api).load()
            val features = onlineConfig.features

            // A missing flag counts as enabled, so only an explicit disabled "sdk" feature leads
            // to Unavailable.
            if (features["sdk"]?.enabled ?: true) {
                val logger = tLogger.value
                AdSdkLogs.logger().i("AdSDK", "TLogger : получен онлайн конфиг")

                // Log type bits: 8 - error, 4 - stats, 2 - vast, 1 - debug
                var logMask = 0
                if (features["tlog"]?.enabled ?: true) {
                    if (features["tlog_error"]?.enabled ?: true) {
                        logMask = 8
                    }
                    if (features["tlog_stats"]?.enabled ?: true) {
                        logMask = logMask or 4
                    }
                    if (features["tlog_vast"]?.enabled ?: true) {
                        logMask = logMask or 2
                    }
                    if (features["tlog_debug"]?.enabled ?: false) {
                        logMask = logMask or 1
                    }
                }
                logger.logMask = logMask

                // For a mask of 14 this yields "[error(+), stats(+), vast(+), debug(-)]".
                val logTypes = listOf(
                    "error(" + (if ((logMask and 8) > 0) "+" else "-") + ")",
                    "stats(" + (if ((logMask and 4) > 0) "+" else "-") + ")",
                    "vast(" + (if ((logMask and 2) > 0) "+" else "-") + ")",
                    "debug(" + (if ((logMask and 1) > 0) "+" else "-") + ")",
                ).toString()
                AdSdkLogs.logger().d(
                    "AdSDK",
                    "TLogger : " + "установлены типы лога с онлайн конфига: " + logTypes
                )

                // Every module is cast to VideoSdkModule. Settings go to the shared
                // VideoSdkModule.kernel, so they are applied once per module, and are skipped
                // while that kernel is null.
                modules.forEach { module ->
                    module as VideoSdkModule
                    VideoSdkModule.kernel?.also { videoKernel ->

                        var volumeControl = 0.5F
                        val volumeFeature = features["volume_control"]
                        if (volumeFeature != null) {
                            if (!volumeFeature.enabled) {
                                volumeControl = 1.0F
                            } else {
                                val volume = volumeFeature.params?.get("volume")?.floatValue
                                if (volume != null && !(volume < 0F) && !(volume > 1F)) {
                                    volumeControl = volume
                                }
                            }
                        }
                        videoKernel.configService.volumeControl = volumeControl

                        val skipFeature = features["max_skip_duration"]
                        // If the feature is absent, the value is SkipDuration(60000). If it is
                        // disabled, the value is null. Otherwise "duration" is read as seconds, so
                        // 15 gives 15000 millis, and a missing or negative value falls back to
                        // 60000.
                        val maxSkipDuration =
                            if (skipFeature == null) {
                                SkipDuration(60000)
                            } else if (!skipFeature.enabled) {
                                null
                            } else {
                                val duration = skipFeature.params?.get("duration")?.intValue
                                if (duration != null && duration >= 0) {
                                    SkipDuration(
                                        millis = duration.toLong() * 1000
                                    )
                                } else {
                                    SkipDuration(60000)
                                }
                            }
                        videoKernel.configService.maxSkipDuration = maxSkipDuration

                        // Position bits: 0x3 - preroll, 0xC - midroll, 0x30 - postroll
                        var positions = 0
                        if (features["preroll"]?.enabled ?: true) {
                            positions = 0x3
                        }
                        if (features["midroll"]?.enabled ?: true) {
                            positions = positions or 0xC
                        }
                        if (features["postroll"]?.enabled ?: true) {
                            positions = positions or 0x30
                        }
                        videoKernel.adBreakSettings.positions = positions
                    }
                }
            } else {
                changeSdkState(AdSdkState.Unavailable)
            }
        }
    }
}
