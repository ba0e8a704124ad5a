package ru.renritec.adsdk.backend.service.analytics

import ru.renritec.adsdk.shared.analytics.event.AdSdkSharedAnalyticsEvent

/**
 * Сервис распределения событий к обработчикам
 */
interface AnalyticsService {

    /**
     * Returns at once; delivery to gateways runs asynchronously, in no guaranteed order.
     */
    fun sendEvent(event: AdSdkSharedAnalyticsEvent)

}
