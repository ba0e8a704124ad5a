package ru.renritec.adsdk.sdk.internal.core.player.repository

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.StateFlow

/**
 * The player the host bound to the SDK, null while none is (written from its readers:
 * AdsLoaderControllerImpl, DataProvidersRepositoryImpl, MediaItemExtension).
 */
interface PlayerRepository {
    val currentPlayerFlow: StateFlow<ExoPlayer?>
}

/**
 * PlayerRepository that also takes the player (AdSdkPlayerViewModel binds/unbinds it; implemented
 * by PlayerRepositoryImpl).
 */
interface PlayerMutableRepository : PlayerRepository {
    fun setPlayer(player: ExoPlayer?)
}
