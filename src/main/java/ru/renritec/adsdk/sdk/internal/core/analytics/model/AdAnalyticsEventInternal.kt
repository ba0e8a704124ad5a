/*
 * Implements the public analytics event as a data class holding an event name and its internal
 * parameters.
 */
package ru.renritec.adsdk.sdk.internal.core.analytics.model

import ru.renritec.adsdk.api.analytics.model.AdAnalyticsEvent

internal data class AdAnalyticsEventInternal(
    override val event: String,
    override val params: AdAnalyticsEventParamsInternal
) : AdAnalyticsEvent
