package ru.renritec.rutubecore.manager.videoprogress

/**
 * Reports watched progress for the video identified by videoId.
 */
interface VideoProgressListener {
    val videoId: String

    val videoDuration: Int

    /**
     * @param seenPart — процент посмотренного времени. null — нет прогресса.
     * Принимает значения от 0 до 1
     */
    fun videoProgressChanged(seenPart: Float?)
}
