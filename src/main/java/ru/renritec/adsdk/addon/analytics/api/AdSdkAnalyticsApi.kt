/*
 * Declares the public contract that exposes analytics events as a SharedFlow, which several
 * collectors can observe.
 */
package ru.renritec.adsdk.addon.analytics.api

import kotlinx.coroutines.flow.SharedFlow
import ru.renritec.adsdk.addon.analytics.api.model.AdSdkAnalyticsEvent

public interface AdSdkAnalyticsApi {
    /**
     * Поток событий аналитики
     */
    val eventsFlow: SharedFlow<AdSdkAnalyticsEvent>
}
