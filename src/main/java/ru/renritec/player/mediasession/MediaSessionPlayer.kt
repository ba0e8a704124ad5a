/*
 * Wraps a media session controller so that callers get the standard player API plus extra
 * features: a playing-session identifier, item reloads, plugins and info about the remote players.
 * Standard player calls go straight to the controller, and messaging is handed to the
 * communicator. On construction the class starts collecting custom session commands, asks for the
 * player info to be resent, starts the plugins and attaches the progress and aspect-ratio
 * delegates. The session commands update two state flows or are passed to the plugins. release
 * tears all of this down and must be the last call.
 */
package ru.renritec.player.mediasession

import android.os.Bundle
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Size
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.player.core.PlaybackProvider
import ru.renritec.player.core.PlaybackProvider.PlayerInfo
import ru.renritec.player.core.delegates.ProgressUpdaterDelegate
import ru.renritec.player.core.delegates.VideoAspectRatioDelegate
import ru.renritec.player.mediasession.communicator.MediaControllerCommunicator
import ru.renritec.player.mediasession.lifecycle.ComponentLifecycleSender
import ru.renritec.player.mediasession.multiple.getRequiredAvailablePlayers
import ru.renritec.player.mediasession.multiple.getRequiredCurrentPlayerInfo
import ru.renritec.player.mediasession.multiple.isAvailablePlayersChangedCommand
import ru.renritec.player.mediasession.multiple.isCurrentPlayerChangedCommand
import ru.renritec.player.mediasession.multiple.sendInvalidatePlayersInfosCommand
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.utils.PlayerPluginsManagerForClient
import ru.renritec.player.mediasession.session.PlayingSessionManager
import ru.renritec.player.mediasession.utils.copyWithReloadFlag

/**
 * Проксирует API [Player] в [MediaController].
 *
 * Позволяет инкапсулировать механизмы коммуникации между плеером и контроллером.
 * Позволяет инкапсулировать [Player], а также добавить нестандартных API для работы с ней.
 */
class MediaSessionPlayer(
    val scope: CoroutineScope,
    player: MediaController,
    val playerPlugins: Set<MediaSessionPlayerPlugin>,
    val playerCommunicator: MediaControllerCommunicator,
    val componentLifecycleSender: ComponentLifecycleSender,
) : Player by player,
    MediaControllerCommunicator by playerCommunicator,
    PlaybackProvider {

    /**
     * The same object that receives the delegated Player calls. Calls made through it skip the
     * overrides in this class, such as clearMediaItems, which resets the session.
     */
    val controller: MediaController = player

    /**
     * Filled from available-players commands in observeOnMediaSessionCommands. It starts empty
     * until the first such command arrives.
     */
    private val _availablePlayers = MutableStateFlow<List<PlayerInfo>>(emptyList())
    /**
     * Stays null until the first current-player-changed command is received.
     */
    private val _currentPlayerInfo = MutableStateFlow<PlayerInfo?>(null)

    private val pluginsManager: PlayerPluginsManagerForClient =
        PlayerPluginsManagerForClient(playerPlugins)

    /**
     * Runs in the shared scope, so cancelling that scope in release also stops its work.
     */
    internal val playingSessionManager = PlayingSessionManager(scope)

    private val progressUpdaterDelegate: ProgressUpdaterDelegate = ProgressUpdaterDelegate()
    private val videoAspectRatioDelegate = VideoAspectRatioDelegate()

    override val videoAspectRatio: StateFlow<Float> = videoAspectRatioDelegate.aspectRatioAsStateFlow

    override val progressStateChanged: Flow<Unit> = progressUpdaterDelegate.progressUpdater

    /**
     * Reads pluginsManager.clientPlugins on each access instead of storing a copy.
     */
    val plugins: Set<MediaSessionPlayerClientPlugin> by pluginsManager::clientPlugins

    init {
        // The collector is launched before the invalidate request is sent, so the player-info
        // commands sent back can reach it. The delegates are attached last, after the plugins have
        // been initialised with this instance.
        observeOnMediaSessionCommands()
        sendInvalidatePlayersInfosCommand()
        pluginsManager.initPlugins(mediaSessionPlayer = this)

        progressUpdaterDelegate.attach(player = this)
        videoAspectRatioDelegate.attach(player = this)
    }

    /**
     * Получает coroutine scope, используемый для операций с плеером.
     *
     * @return Coroutine scope, используемый для операций с плеером.
     */
    fun getPlayerScope(): CoroutineScope {
        // The scope is cancelled in release, so nothing launched in it after release will run.
        return scope
    }

    /**
     * Получает ID текущей сессии воспроизведения.
     *
     * @return ID текущей сессии воспроизведения.
     */
    fun getCurrentSessionId(): String? {
        // Returns null while no playing session exists.
        return playingSessionManager.currentPlayingSessionId.value
    }

    /**
     * Each read wraps the private flow in a new read-only view, so callers cannot set the value.
     */
    override val currentPlayerInfo: StateFlow<PlayerInfo?>
        get() = _currentPlayerInfo.asStateFlow()

    /**
     * Returns this wrapper rather than the raw controller, so PlaybackProvider users go through
     * the overridden clearMediaItems and release.
     */
    override val player: Player
        get() = this

    /**
     * Останавливает текущую сессию воспроизведения.
     */
    fun stopPlayingSession() {
        stop()
        // Calls the overridden clearMediaItems here, so stopping also resets the playing session.
        clearMediaItems()
    }

    /**
     * Начинает новую сессию воспроизведения.
     */
    fun startPlayingSession() {
        playingSessionManager.createNewPlayingSession(player = this)
    }

    /**
     * Метод для включения, отключения механизма обновления сессии воспроизведения
     *
     * @param isEnabled - обновлять или нет сессию воспроизведения.
     */
    fun setSessionManagerEnabling(isEnabled: Boolean) {
        playingSessionManager.setEnabled(isEnabled)
    }

    /**
     * Перезагружает текущий MediaItem, обновляя его параметры из PlayingSessionManager.
     * Метод извлекает последний playingSessionId и копирует текущий MediaItem с указанием
     * флага перезагрузки.
     */
    fun reloadCurrentMediaItem() {
        // Does nothing if there is no current item. It also returns early, without replacing or
        // preparing, when copyWithReloadFlag gives null.
        currentMediaItem?.let { item ->
            val mediaItem = item.copyWithReloadFlag(
                currentSessionId = getCurrentSessionId(),
            ) ?: return

            // Replaces the item at the current index in place and then prepares, so the copy
            // carrying the latest session id is loaded at the same position.
            controller.replaceMediaItem(controller.currentMediaItemIndex, mediaItem)
            controller.prepare()
        }
    }

    override fun clearMediaItems() {
        controller.clearMediaItems()
        // The session is reset only after the controller has cleared its queue.
        playingSessionManager.resetPlayingSession(player = this)
    }

    override fun release() {
        // Teardown order: first notify lifecycle listeners, then release the controller, cancel
        // the scope (which ends the command collector), release the plugins, clear the
        // communicator extras and detach the delegates.
        componentLifecycleSender.release()

        controller.release()
        getPlayerScope().cancel()

        pluginsManager.release()
        playerCommunicator.clearExtras()

        progressUpdaterDelegate.detach()
        videoAspectRatioDelegate.detach()
    }

    fun observeOnMediaSessionCommands() {
        getPlayerScope().launch {
            customSessionCommands.collect { sessionCommand ->
                when {
                    // The player-info checks come first, so plugins only see commands that are not
                    // about the current or available players.
                    sessionCommand.isCurrentPlayerChangedCommand -> {
                        _currentPlayerInfo.value = sessionCommand.getRequiredCurrentPlayerInfo()
                    }

                    sessionCommand.isAvailablePlayersChangedCommand -> {
                        _availablePlayers.value = sessionCommand.getRequiredAvailablePlayers()
                    }

                    else -> pluginsManager.handleSessionCommand(sessionCommand)
                }
            }
        }
    }
}
