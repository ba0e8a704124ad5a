/*
 * Holds the single active ExoPlayer as a StateFlow for consumers to observe. setPlayer applies
 * each change in a coroutine on the injected dispatcher, so the flow updates after the call
 * returns. A new player is accepted only while the slot is empty, and null clears it.
 */
package ru.renritec.adsdk.sdk.internal.core.player.repository

import kotlinx.coroutines.CoroutineDispatcher as CoroutineContextProvider
import androidx.media3.exoplayer.ExoPlayer
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class PlayerRepositoryImpl(
    playerChangeEmitDispatcher: CoroutineContextProvider,
) : PlayerMutableRepository {

    private val scope = CoroutineScope(SupervisorJob() + playerChangeEmitDispatcher)

    private val mutablePlayer: MutableStateFlow<ExoPlayer?> =
        MutableStateFlow(null)


    override val currentPlayerFlow: StateFlow<ExoPlayer?> =
        mutablePlayer.asStateFlow()

    /**
     * Example: setPlayer(A) then setPlayer(B) leaves A in place; calling setPlayer(null) before
     * setPlayer(B) lets B in.
     */
    override fun setPlayer(player: ExoPlayer?) {
        scope.launch {
            if (player != null) {
                if (mutablePlayer.value == null) {
                    Objects.toString(player)
                    mutablePlayer.value = player
                }
            } else {
                if (mutablePlayer.value != null) {
                    mutablePlayer.value = null
                }
            }
        }
    }
}
