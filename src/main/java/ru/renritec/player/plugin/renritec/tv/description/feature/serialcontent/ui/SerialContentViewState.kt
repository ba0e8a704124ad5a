package ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui

import kotlinx.collections.immutable.ImmutableList
import ru.renritec.uikit.tv.views.videoview.VideoViewData

/**
 * Empty and LoadingFailed are separate states, so the UI can tell no episodes apart from a request
 * that failed.
 */
internal sealed class SerialContentViewState {
    /**
     * Состояние когда эпизоды еще загружаются
     */
    object EpisodesLoading : SerialContentViewState()

    /**
     * Эпизоды загрузились
     */
    data class EpisodesLoaded(
        val episodes: ImmutableList<VideoViewData>,
    ) : SerialContentViewState()

    /**
     * Состояние когда эпизоды еще не иницилизировны
     */
    object EpisodesNotInitialized : SerialContentViewState()

    /**
     * Состояние когда эпизоды загрузились, но отсутствуют
     */
    object EpisodesEmpty : SerialContentViewState()

    /**
     * Состояние когда эпизоды не удалось загрузить
     */
    object EpisodesLoadingFailed : SerialContentViewState()
}
