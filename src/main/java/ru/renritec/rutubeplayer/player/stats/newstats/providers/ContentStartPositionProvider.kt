package ru.renritec.rutubeplayer.player.stats.newstats.providers

/**
 * Интерфейс предоставления данных о времени начала воспоизведения делается для
 * playerId=[ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager]
 */
interface ContentStartPositionProvider {

    /**
     * Start position already formatted as a string; adapted from VideoProgressManager by an
     * extension.
     */
    val contentStartPosition: String
}
