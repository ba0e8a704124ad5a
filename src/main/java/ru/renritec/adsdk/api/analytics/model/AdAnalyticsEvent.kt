/*
 * Contract pairing an analytics event name with its parameter set.
 */
package ru.renritec.adsdk.api.analytics.model

public interface AdAnalyticsEvent {
    public val event: String
    public val params: AdAnalyticsEventParams
}
