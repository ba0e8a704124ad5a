/*
 * Starts the SDK in two phases: launch copies the caller's InitConfig into the config store,
 * starts the ServiceSupervisor and marks the SDK ENABLED, then fetches the online config in a
 * background coroutine. When that config arrives, its values go into the config store and the tech
 * logger. The supervisor reacts to the adSdkState written here, so the state set by launch holds
 * only until the online config arrives and replaces it.
 */
package ru.renritec.adsdk.backend.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.renritec.adsdk.backend.core.internal.ServiceSupervisor
import ru.renritec.adsdk.backend.core.internal.onlineconfig.OnlineConfigFetcher
import ru.renritec.adsdk.backend.core.internal.onlineconfig.model.OnlineConfig
import ru.renritec.adsdk.backend.core.model.InitConfig
import ru.renritec.adsdk.backend.service.config.ConfigDBMutable
import ru.renritec.adsdk.backend.service.tlog.TLoggerConfigurable
import ru.renritec.adsdk.common.clazz.lightweight.state.ENABLED
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.di.AdSdkDi

/**
 * Core лаунчер.
 */
internal class Core(
    private val configDB: ConfigDBMutable = AdSdkDi.configModule.configDBMutable,
    private val techLogService: TLoggerConfigurable = AdSdkDi.analyticsModule.techLoggerConfigurable,
    private val onlineConfigFetcherFactory: () -> OnlineConfigFetcher =
        AdSdkDi.toolsModule::onlineConfigFetcherFactory,
    private val handleOnlineConfigDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Owns the background fetch; SupervisorJob keeps one failed child from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private val serviceSupervisor = ServiceSupervisor()

    /**
     * Запускает адсдк: загрузку конфигурации, подписку на сервисы, сохранение данных от пользователя.
     */
    fun launch(initConfig: InitConfig) {
        configDB.updateAddons(initConfig.addons)
        configDB.updateVideoIdGetter(initConfig.videoIdGetter)
        configDB.updateSaveAdsLoaderWhenLeaveVideo(
            newFlag = initConfig.saveAdStateWhenLeaveVideo
        )

        // Started before the state is set to ENABLED, so the supervisor is already collecting when
        // that state change reaches it.
        serviceSupervisor.launch()

        configDB.updateAdSdkState(String.ENABLED)
        AdSdkLogger.v(TAG, "инициализирован")

        // Runs after launch returns; until apply runs, the config store holds only the values set
        // above.
        scope.launch(handleOnlineConfigDispatcher) {
            apply(fetchOnlineConfig())
        }
    }


    private suspend fun fetchOnlineConfig(): OnlineConfig {
        val fetcher = onlineConfigFetcherFactory()
        AdSdkLogger.v(TAG, "начинаю загрузку онлайн конфига для версии android_3.0.1")
        val onlineConfig = fetcher.fetch()
        AdSdkLogger.v(TAG, "получен онлайн конфиг: $onlineConfig")
        return onlineConfig
    }

    /**
     * Применяет данные из [OnlineConfig] в соответствующие модули.
     *
     * @param onlineConfig новый онлайн конфиг адсдк
     * */
    private fun apply(onlineConfig: OnlineConfig) {
        // May replace the ENABLED set in launch; any other value makes the ServiceSupervisor turn
        // its services off.
        configDB.updateAdSdkState(onlineConfig.sdkState)
        configDB.updateSupportedAdTypes(onlineConfig.supportedAdTypes)
        configDB.updateMaxVolume(onlineConfig.maxVolume)
        configDB.updateMaxSkipDuration(onlineConfig.maxSkipDuration)
        techLogService.setAvailableLogTypesMask(onlineConfig.techLogAvailableTypes)
    }

    companion object {
        private const val TAG = "Core"
    }
}
