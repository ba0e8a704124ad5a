package ru.renritec.player.mediasession.plugins.player

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.media3.common.Player
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import ru.renritec.player.mediasession.PlaybackService
import ru.renritec.player.merging.MergingPlayer
import kotlin.properties.Delegates

/**
 * Плагин, расширяющий возможности плеера.
 */
abstract class MediaSessionPlayerServicePlugin {
    /**
     * Set only by init; reading it earlier, or reading player, serviceScope or calling
     * sendPluginEvent earlier, throws IllegalStateException.
     */
    var playbackService: PlaybackService by Delegates.notNull()

    /**
     * Getters rather than stored values: each read goes through playbackService, so they always
     * return what the service currently holds.
     */
    val player: MergingPlayer get() = playbackService.player
    val serviceScope: CoroutineScope get() = playbackService.scope

    /**
     * Возвращает сессию из заглушки.
     * @param mediaSession сессия, для которой получен запрос.
     * @param controller информация о подключенном клиенте.
     */
    open fun onPlaybackResumption(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition>? = null

    /**
     * Метод вызывается контроллером, когда получает событие нажатия на кнопку медиа-сессии.
     *
     * Плеер в ОС условно часть медиа сессии.
     * Медиа сессия позволяет взаимодействовать с ним из других приложений, например, из системных шроков или из bluetooth гарнитур.
     * Как только пользователь нашатыкал где-то кнопку - в медиа сессии создаётся соответствующее событие.
     * Медиа сессия предпочитает млчанием посылать эти события системе, но можно перехватить их аналогично клавиатуре.
     */
    open fun onInterceptMediaButtonEvent(
        session: MediaSession,
        controllerInfo: MediaSession.ControllerInfo,
        intent: Intent
    ): Boolean = false

    /**
     * Позволяет обработать пользовательскую команду.
     * Плагин может управлять плеером в случае необходимости.
     */
    @SuppressLint("WrongConstant")
    open suspend fun receiveCommand(sessionCommand: SessionCommand): SessionResult =
        SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED)

    /**
     * Позволяет добавить пользовательские кнопки. Например, 15 секунд вперёд.
     * Управление кнопкой происходит через вызывающий метдод [receiveCommand].
     */
    open fun getCustomCommandButtons(): List<CommandButton> = emptyList()

    /**
     * Любые действия, связанные с подключением к сессии.
     * Вызывается в сессии при действиях без участия клиента.
     */
    open fun onPlayingSessionChanged() = Unit

    /**
     * Позволяет зарегистрировать пользовательские команды.
     */
    open val supportedCommands: List<SessionCommand> = emptyList()

    /** Вызывается при завершении экшна, который мог повлиять на состояние видимости кнопок в MediaSession */
    open fun onPlayerInteractionFinished(playerCommands: Player.Commands) = Unit

    /**
     * playbackService is assigned before onInit, so onInit and anything it calls may already use
     * player, serviceScope and sendPluginEvent.
     */
    internal fun init(playbackService: PlaybackService) {
        this.playbackService = playbackService
        onInit(playbackService, playbackService.player)
    }

    /**
     * The default args is a fresh empty Bundle created on each call, so callers never share one
     * instance.
     */
    fun sendPluginEvent(string: String, args: Bundle = bundleOf()) =
        playbackService.broadcastCustomEvent(args, string)

    open fun release() = Unit

    /**
     * Receives the same service and its player that the getters above would return.
     */
    open fun onInit(playbackService: PlaybackService, player: MergingPlayer) = Unit
}
