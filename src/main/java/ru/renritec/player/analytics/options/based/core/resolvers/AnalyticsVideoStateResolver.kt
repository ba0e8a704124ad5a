/*
 * Consumers collect videoStateFlow, initialize binds a media3 Player, and dispatchAction feeds
 * playback events for the implementation to turn into states.
 */
package ru.renritec.player.analytics.options.based.core.resolvers

import androidx.media3.common.Player

import kotlinx.coroutines.flow.Flow

/**
 * Отслеживает состояние видео, отправляет [VideoResolverState] в [videoStateFlow].
 */
interface AnalyticsVideoStateResolver {
    val videoStateFlow: Flow<VideoResolverState>
    fun initialize(player: Player)
    fun dispatchAction(action: VideoResolverAction)
}
