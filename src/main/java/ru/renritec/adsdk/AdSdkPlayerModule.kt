/*
 * Lets a host app attach or detach its ExoPlayer by writing it into the shared player store. Each
 * call only queues a coroutine, so the store changes after the call returns.
 */
package ru.renritec.adsdk

import androidx.media3.exoplayer.ExoPlayer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.renritec.adsdk.api.player.AdSdkPlayerApi
import ru.renritec.adsdk.backend.service.player.PlayerDBMutable
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.common.util.id
import ru.renritec.adsdk.di.AdSdkDi

internal class AdSdkPlayerModule(
    val playerDB: PlayerDBMutable = AdSdkDi.media3Module.playerDBMutable,
) : AdSdkPlayerApi {
    @OptIn(ExperimentalCoroutinesApi::class)
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))

    override fun bind(player: ExoPlayer) {
        scope.launch {
            AdSdkLogger.i("плеер привязан ${player.id}")
            playerDB.setPlayer(player)
        }
    }

    override fun unbind() {
        scope.launch {
            AdSdkLogger.i("плеер отвязан")
            playerDB.setPlayer(null)
        }
    }

    internal fun resetPlayer() {
        scope.launch {
            // Clears the player and restores the same one after 100 ms, so observers see it drop
            // out and return; a null player stays null.
            val player = playerDB.player.value
            playerDB.setPlayer(null)
            delay(100)
            playerDB.setPlayer(player)
        }
    }
}
