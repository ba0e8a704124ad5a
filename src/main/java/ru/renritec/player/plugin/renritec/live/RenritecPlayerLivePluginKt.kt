/*
 * Looks up the live-state flow from the client plugin attached to a MediaSessionPlayer.
 */
@file:JvmName("RenritecPlayerLivePluginKt")

package ru.renritec.player.plugin.renritec.live

import com.player.plugin.renritec.live.VideoLiveType
import kotlinx.coroutines.flow.StateFlow

import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.live.player.RenritecPlayerLivePluginForClient

/**
 * Отдаёт статус контента или null, если плагин не подключён к плееру.
 */
fun MediaSessionPlayer.getLiveState(): StateFlow<VideoLiveType>? {
    // A missing plugin throws inside runCatching, and getOrNull turns that into a null result; it
    // does the same for any other exception raised during the lookup.
    return runCatching {
        (plugins.firstOrNull {
            it is RenritecPlayerLivePluginForClient
        } as? RenritecPlayerLivePluginForClient)
            ?.getLiveState()
            ?: throw IllegalStateException("${RenritecPlayerLivePluginForClient::class.java} plugin not attached to the player")
    }.getOrNull()
}
