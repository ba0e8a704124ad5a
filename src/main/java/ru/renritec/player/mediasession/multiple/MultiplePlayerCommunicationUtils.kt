package ru.renritec.player.mediasession.multiple

import android.os.Bundle
import androidx.media3.session.SessionCommand
import ru.renritec.player.core.PlaybackProvider.PlayerInfo
import ru.renritec.player.core.utils.multiProcessParcelable
import ru.renritec.player.core.utils.multiProcessParcelableArrayList
import ru.renritec.player.core.utils.putMultiProcessParcelable
import ru.renritec.player.core.utils.putMultiProcessParcelableArrayList
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.PlaybackService

/**
 * Отправить комманду обновить список доступных плееров
 */
internal fun MediaSessionPlayer.sendInvalidatePlayersInfosCommand() {
    sendCommandAsync("COMMAND_INVALIDATE_PLAYERS_INFOS")
}

/**
 * Проверка на то, что в комманде есть флаг принудительной перезагрузки плеера
 */
internal fun SessionCommand.hasPlayerForceReloadFlag(): Boolean {
    // Only the key's presence counts; its value is never read.
    return customExtras.containsKey("PLAYER_FORCE_RELOAD_KEY")
}


/**
 * Проверка на то, что пришла комманда смены текущего плеера
 */
internal val SessionCommand.isCurrentPlayerChangedCommand: Boolean
    get() = customAction == "COMMAND_CURRENT_PLAYER_CHANGED"

/**
 * Комманда, говорящая, что текущий плеер изменился.
 */
internal fun PlaybackService.sendCurrentPlayerChangedCommand(currentPlayerInfo: PlayerInfo) {
    // The key must match the one read back in getRequiredCurrentPlayerInfo.
    val bundle = Bundle(1).also {
        it.putMultiProcessParcelable(
            "CURRENT_PLAYER_INFO_KEY",
            currentPlayerInfo
        )
    }
    broadcastCustomEvent(bundle, "COMMAND_CURRENT_PLAYER_CHANGED")
}

/**
 * Получить из комманды аргументы о текущем плеере
 */
internal fun SessionCommand.getRequiredCurrentPlayerInfo(): PlayerInfo {
    // Throws IllegalStateException when the extras hold no player info under this key.
    return checkNotNull(customExtras.multiProcessParcelable("CURRENT_PLAYER_INFO_KEY", PlayerInfo::class.java))
}

/**
 * Проверка на то, что пришла комманда изменения списка доступных плееров
 */
internal val SessionCommand.isAvailablePlayersChangedCommand: Boolean
    get() = customAction == "COMMAND_AVAILABLE_PLAYER_CHANGED"

/**
 * Отправить на клиент комманду со списком всех доступных плееров
 */
internal fun PlaybackService.sendAvailablePlayersChangedCommand(players: ArrayList<PlayerInfo>) {
    // The key must match the one read back in getRequiredAvailablePlayers.
    val bundle = Bundle(1).also {
        it.putMultiProcessParcelableArrayList(
            "AVAILABLE_PLAYERS_KEY",
            players
        )
    }
    broadcastCustomEvent(bundle, "COMMAND_AVAILABLE_PLAYER_CHANGED")
}

/**
 * Получить из комманды список доступных плееров
 */
internal fun SessionCommand.getRequiredAvailablePlayers(): ArrayList<PlayerInfo> {
    // A missing list throws rather than reading as empty, while an empty list that was sent passes
    // through.
    return customExtras.multiProcessParcelableArrayList("AVAILABLE_PLAYERS_KEY", PlayerInfo::class.java)
        ?: error("Not contains available players args")
}
