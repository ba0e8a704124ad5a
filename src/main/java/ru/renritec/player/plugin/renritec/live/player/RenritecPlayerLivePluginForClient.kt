/*
 * Keeps the live state on the client side of the media session, built from commands the service
 * sends. processCommand maps each command name to a VideoLiveType and stores it in liveState, and
 * getLiveState exposes it read-only. The value is NotLive until the first command arrives.
 */
package ru.renritec.player.plugin.renritec.live.player

import android.os.Bundle

import androidx.media3.common.Player

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import com.player.plugin.renritec.live.VideoLiveType

/**
 * Плагин для отслеживания live-состояния проигрываемого контента.
 *
 * Подключается на клиенте.
 *
 * Получает от сервиса события о смене live-состояния и сохраняет его.
 */
internal class RenritecPlayerLivePluginForClient : MediaSessionPlayerClientPlugin(), Player.Listener {

    /**
     * These names must match the strings the service plugin sends through toPluginEvent.
     */
    override val supportedCommands: List<String> = listOf("dvr", "live", "not_live")

    /**
     * Live-состояние текущего контента.
     */
    private val liveState = MutableStateFlow<VideoLiveType>(VideoLiveType.NotLive)

    /**
     * Отдаёт статус контента.
     */
    fun getLiveState(): StateFlow<VideoLiveType> = liveState.asStateFlow()

    override fun onInit(player: MediaSessionPlayer) {
        player.addListener(this)
    }

    override fun processCommand(action: String, args: Bundle) {
        liveState.update {
            // Any action other than live or dvr, including not_live, becomes NotLive.
            when (action) {
                "live" -> VideoLiveType.Live
                "dvr" -> VideoLiveType.LiveWithDvr
                else -> VideoLiveType.NotLive
            }
        }
    }
}
