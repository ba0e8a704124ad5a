/*
 * Builds an AnalyticsManager whose methods do nothing, so tracked events and attached
 * default-params providers are silently dropped.
 */
package ru.renritec.analytics.core.manager

import ru.renritec.analytics.core.data.DefaultParamsProvider
import ru.renritec.analytics.core.event.AnalyticsEvent

internal fun StubAnalyticsManager(): AnalyticsManager {
    return object : AnalyticsManager {
        override fun trackEvent(event: AnalyticsEvent) {
            // no-op
        }

        override fun attachDefaultParamsProvider(provider: DefaultParamsProvider) {
            // no-op
        }
    }
}
