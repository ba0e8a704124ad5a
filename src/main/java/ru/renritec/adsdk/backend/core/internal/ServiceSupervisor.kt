/*
 * Turns four services on or off from the combination of the current ExoPlayer and the SDK state. A
 * player reaches the services only while the state equals ENABLED; otherwise null is emitted.
 * launch starts one collector that calls turnOn on every service with that player, or turnOff on
 * every service when the value is null.
 */
package ru.renritec.adsdk.backend.core.internal

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.renritec.adsdk.backend.service.SupervisorControlService
import ru.renritec.adsdk.common.clazz.lightweight.state.ENABLED
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.di.AdSdkDi

/**
 * Инкапсулирует логику включения/выключения сервисов - потребителей сабскрайба ExoPlayer'а.
 * */
internal class ServiceSupervisor(
    adSdkState: StateFlow<String?> =
        AdSdkDi.configModule.configDB.adSdkState,
    player: StateFlow<ExoPlayer?> =
        AdSdkDi.media3Module.playerDB.player,
    private val adsLoaderControllerService: SupervisorControlService =
        AdSdkDi.adsLoaderModule.adsLoaderControllerService,
    private val adPlaylistDBService: SupervisorControlService =
        AdSdkDi.adPlaylistModule.adPlaylistDBService,
    private val dataProvidersDBService: SupervisorControlService =
        AdSdkDi.dataProvidersModule.dataProvidersDBService,
    private val media3DriverService: SupervisorControlService =
        AdSdkDi.media3Module.media3DriverService,
    workingDispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    private val logTag = "ServiceSupervisor"
    /**
     * Single-lane dispatcher, so the combine upstream and the collector run one step at a time and
     * a turnOn pass never overlaps a turnOff pass.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + workingDispatcher.limitedParallelism(1)
    )

    /**
     * StateFlow, который в нужный момент заблокирует или отправит вниз по цепочке [ExoPlayer].
     * */
    private val combinedFlow by lazy {
        // Example: a set player with state ENABLED gives the player, and any other state or a null
        // player gives null. Because stateIn starts from null, the first value collected is null.
        // A StateFlow does not emit a value equal to the last one again, so services are not
        // switched twice for the same value.
        combine(player, adSdkState) { player, state ->
            player?.takeIf {
                state == String.ENABLED
            }
        }
            .stateIn(scope = scope, started = SharingStarted.Eagerly, initialValue = null)
    }

    /**
     * Когда дойдет выполнение этой функции, потом уже [SupervisorControlService.turnOn]
     * всегда будут вызываться после [SupervisorControlService.turnOff] и вообще каких-либо
     * вызовов остальных гетеров stateFlow'ов за исключением combinedFlow.
     * */
    fun launch() {
        scope.launch {
            combinedFlow.collect { player ->
                if (player == null) {
                    onPlayerUnavailable()
                } else {
                    onPlayerAvailable(player)
                }
            }
        }
    }

    private fun onPlayerAvailable(player: ExoPlayer) {
        AdSdkLogger.v(logTag, "включаю сервисы")
        // Services are switched on in the order 1 to 4 and off in the reverse order 5 to 8, so the
        // ads loader controller starts last and stops first.
        adPlaylistDBService.turnOn(player)  // 1
        dataProvidersDBService.turnOn(player)  // 2
        media3DriverService.turnOn(player)  // 3
        adsLoaderControllerService.turnOn(player)  // 4
    }

    private fun onPlayerUnavailable() {
        AdSdkLogger.v(logTag, "выключаю сервисы")
        adsLoaderControllerService.turnOff()  // 5
        media3DriverService.turnOff()  // 6
        dataProvidersDBService.turnOff()  // 7
        adPlaylistDBService.turnOff()  // 8
    }
}
