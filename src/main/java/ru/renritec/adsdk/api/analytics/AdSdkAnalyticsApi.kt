package ru.renritec.adsdk.api.analytics

import kotlinx.coroutines.flow.Flow
import ru.renritec.adsdk.api.analytics.model.AdAnalyticsEvent

/**
 * The SDK's analytics events for the host (written from its implementation,
 * AdSdkAnalyticsViewModel, which hands out the analytics repository's stream).
 */
public interface AdSdkAnalyticsApi {
    val analyticsEventsFlow: Flow<AdAnalyticsEvent>
}
