/*
 * Creates a StreamEventLoggerImpl from an AnalyticsManager2 and an AnalyticsTracker fetched from
 * the Koin scope by class, and returns it typed as Any.
 */
package ru.renritec.stream_creating.presentation.di

import analyticsmanager.AnalyticsManager2
import analyticstracker.AnalyticsTracker
import org.koin.core.scope.Scope
import parameters.InstanceParams
import ru.renritec.main.feature.videostreaming.core.analytics.StreamEventLoggerImpl

class StreamEventLoggerFactory : Function2<Scope, InstanceParams, Any> {
    override fun invoke(scope: Scope, params: InstanceParams): Any = StreamEventLoggerImpl(
        scope.d(null, null, AnalyticsManager2::class),
        scope.d(null, null, AnalyticsTracker::class),
    )
}
