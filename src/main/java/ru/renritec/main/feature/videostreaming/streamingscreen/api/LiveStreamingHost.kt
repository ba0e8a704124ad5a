package ru.renritec.main.feature.videostreaming.streamingscreen.api

/**
 * Интерфейс для связи LiveStreamingScreen с хостом.
 */
interface LiveStreamingHost {
    /**
     * Вызывается когда стрим остановлен.
     */
    fun onStreamStopped()
}
