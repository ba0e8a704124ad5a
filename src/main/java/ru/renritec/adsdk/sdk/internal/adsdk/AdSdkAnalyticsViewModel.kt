/*
 * Exposes the analytics repository's event flow through AdSdkAnalyticsApi unchanged, with no
 * AdSdk.isEnabled check.
 */
package ru.renritec.adsdk.sdk.internal.adsdk

import kotlinx.coroutines.flow.Flow
import ru.renritec.adsdk.api.analytics.AdSdkAnalyticsApi
import ru.renritec.adsdk.api.analytics.model.AdAnalyticsEvent
import ru.renritec.adsdk.sdk.internal.common.di.Di
import ru.renritec.adsdk.sdk.internal.core.analytics.repository.AnalyticsRepository

internal class AdSdkAnalyticsViewModel : AdSdkAnalyticsApi {

    private val analyticsRepository: AnalyticsRepository = Di.Repository.analyticsRepository
    /**
     * The flow is captured once at construction, so collectors subscribe to the repository's flow
     * itself.
     */
    override val analyticsEventsFlow: Flow<AdAnalyticsEvent> = analyticsRepository.events
}
