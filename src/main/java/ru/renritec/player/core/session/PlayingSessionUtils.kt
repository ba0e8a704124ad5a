package ru.renritec.player.core.session

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem

/**
 * Shared by both setter and getter, so renaming it makes ids stored earlier unreadable.
 */
private const val PLAYING_SESSION_ID_KEY = "PLAYING_SESSION_ID_KEY"

/**
 * Получить ид сессии воспроизведения из аргументов
 */
fun Bundle.getPlayingSessionId(): String? {
    return getString(PLAYING_SESSION_ID_KEY)
}

/**
 * Установить ид сессии воспроизведения в аргументы
 * @param sessionId - ид сессии
 */
fun Bundle.setPlayingSessionId(sessionId: String?) {
    putString(PLAYING_SESSION_ID_KEY, sessionId)
}

/**
 * Получить ид сессии воспроизведения из [MediaItem]
 */
fun MediaItem.getPlayingSessionId(): String? {
    // Null both when the item has no request extras and when no id was stored.
    return requestMetadata.extras?.getPlayingSessionId()
}

/**
 * Создать аргументы с сессией воспроизведения
 * @param sessionId - ид сессии
 */
fun createSessionIdArgs(sessionId: String?): Bundle {
    return bundleOf(PLAYING_SESSION_ID_KEY to sessionId)
}

/**
 * Вернуть [MediaItem] с установленной сессией воспроизведения
 * @param sessionId - ид сессии
 */
fun MediaItem.copyWithPlayingSessionId(sessionId: String?): MediaItem =
    buildUpon()
        .setRequestMetadata(
            requestMetadata.buildUpon()
                .setExtras(
                    (requestMetadata.extras ?: Bundle(1)).apply {
                        // Writes into the item's existing extras when present. A new one-entry
                        // Bundle is made only when there are none.
                        setPlayingSessionId(sessionId)
                    }
                )
                .setMediaUri(requestMetadata.mediaUri)
                .build()
        )
        .build()
