/*
 * Exposes the video currently selected in the player as a state flow, and launch and kill mark
 * when it is tracked.
 */
package ru.renritec.adsdk.backend.service.adsloader.currentvideo

import kotlinx.coroutines.flow.StateFlow
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId

interface CurrentVideoWatcher {
    /**
     * Текущее видео
     */
    val currentVideo: StateFlow<VideoId?>

    /**
     * Начало работы
     */
    fun launch()

    /**
     * Конец работы
     */
    fun kill()
}
