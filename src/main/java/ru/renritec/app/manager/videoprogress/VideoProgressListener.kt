package ru.renritec.app.manager.videoprogress

/**
 * Слушатель изменения прогресса видео
 */
interface VideoProgressListener {
    /** Идентификатор видео, для которого происходит смена прогресса */
    fun getVideoId(): String

    /**
     * Оповестить об изменении прогресса видео.
     * @param seenPart просмотренная часть видео
     */
    fun videoProgressChanged(seenPart: Float?)
}
