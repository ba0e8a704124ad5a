package ru.renritec.adsdk.backend.service.vast.gateway.event

import ru.renritec.adsdk.backend.service.vast.model.VastTrackingEvent

/**
 * Sends tracking requests for a single event to every url in the collection.
 */
interface VastEventGateway {

    /**
     * Отправить трекинговый ивент хоста
     * @param urls набор url для трекинга ивента
     * @param event тип эвента
     */
    fun trackEvents(urls: Collection<String>, event: VastTrackingEvent)
}
