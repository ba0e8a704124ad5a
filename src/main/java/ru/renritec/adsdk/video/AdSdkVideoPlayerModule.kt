/*
 * Stores the ExoPlayer handed to bind in the shared player storage and clears it on unbind. Both
 * calls return at once and do the logging and storage update later, inside the class's own scope.
 */
package ru.renritec.adsdk.video

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AdSdkLog
import playerinfo.PlayerDescriber
import registry.ModuleRegistry

/**
 * Привязывает плеер к `playerStorage` и отвязывает его. Все обращения
 * к `playerStorage` идут через собственный сериализующий корутинный скоуп.
 */
internal class AdSdkVideoPlayerModule {
    private val playerStorage = ModuleRegistry.playerStorage

    /**
     * Parallelism of one means the launched updates never run at the same moment. The
     * SupervisorJob keeps one failed update from cancelling the scope for later calls.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default.limitedParallelism(1),
    )

    fun bind(player: ExoPlayer) {
        scope.launch {
            AdSdkLog.logger().i("AdSDK[Video]", "плеер привязан ${PlayerDescriber.describe(player)}")
            playerStorage.setPlayer(player)
        }
    }

    fun unbind() {
        scope.launch {
            AdSdkLog.logger().i("AdSDK[Video]", "плеер отвязан")
            playerStorage.setPlayer(null)
        }
    }
}
