package ru.renritec.player.plugin.renritec.analytics.mediascope.resolvers.session

import androidx.media3.common.MediaItem

/**
 * Все возможные действия для машины состояний VideoSessionResolver.
 */
sealed class SessionResolverAction {
    /**
     * Загружено видео.
     */
    data class VideoLoaded(val mediaItem: MediaItem?) : SessionResolverAction()

    /**
     * Изменена причина перехода (transition reason) для mediaItem.
     */
    data class MediaReasonUpdated(val mediaItem: MediaItem?, val reason: Int) :
        SessionResolverAction()

    /**
     * Видео досмотрено до конца.
     */
    data object VideoPlayedTillEnd : SessionResolverAction()

    /**
     * Сессия закрыта извне.
     */
    data object VideoClosedExternally : SessionResolverAction()
}
