/*
 * Contract for holding one series' content: a state flow exposes the current season, current video
 * id, loading flag and loaded content, alongside calls to load content for a video, select a video
 * within a season, and clear.
 */
package ru.renritec.multiplatform.shared.video.serialcontent

import kotlinx.coroutines.flow.StateFlow
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContent

/**
 * Хранит в себе информацию о сериале
 */
public interface SerialContentManager {

    /**
     * Состояние менеджера сериала, включая текущее видео, сезон и данные о сериале.
     */
    public data class ManagerState(
        val currentSeason: Int = 0,
        val currentVideoId: String = "",
        val isLoadingSerialContent: Boolean = false,
        val serialContent: SerialContent = SerialContent(),
    )

    public fun loadSerialContent(
        videoId: String,
        forceLoad: Boolean = false,
    )

    public fun selectVideo(
        videoId: String,
        seasonNumber: Int,
    )

    public val managerState: StateFlow<ManagerState>
    /**
     * Reads managerState.value once, so it does not suspend and does not follow later updates.
     */
    public val serialContent: SerialContent
        get() = managerState.value.serialContent

    public fun clear()
}
