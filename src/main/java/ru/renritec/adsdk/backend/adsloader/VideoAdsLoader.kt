package ru.renritec.adsdk.backend.adsloader

import kotlinx.coroutines.flow.SharedFlow
import ru.renritec.adsdk.backend.adsloader.event.AdsLoaderEvent
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId

/**
 * Контроллер рекламного пространства.
 */
interface VideoAdsLoader {

    /**
     * Идентификатор видео, к которому относится загрузчик
     */
    val videoId: VideoId

    /**
     * Флоу событий, которые AdsLoader хочет сообщить вовне
     */
    val outputEventsFlow: SharedFlow<AdsLoaderEvent>

    /**
     * Включить обработку событий в FSM
     */
    fun turnOn()

    /**
     * Приостановка FSM
     */
    fun turnOff()

    /**
     * Утилизировать класс для последующего спокойного GC
     */
    fun kill()
}
