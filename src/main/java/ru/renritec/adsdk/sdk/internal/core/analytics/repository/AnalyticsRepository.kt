package ru.renritec.adsdk.sdk.internal.core.analytics.repository

import kotlinx.coroutines.flow.SharedFlow
import ru.renritec.adsdk.sdk.internal.core.analytics.model.AdAnalyticsEventInternal

/**
 * The SDK's analytics event stream (written from its implementation, AnalyticsRepositoryImpl:
 * sendEvent stamps the SDK version and emits the event on events; AdSdkAnalyticsViewModel exposes
 * events to the host).
 */
internal interface AnalyticsRepository {
    val events: SharedFlow<AdAnalyticsEventInternal>

    fun sendEvent(event: AdAnalyticsEventInternal)
}
