/*
 * Constructs UploadVideoAnalytics from three scope lookups: AnalyticsManager2, AnalyticsTracker
 * and UploadVideoAnalyticsTracker. They are fetched in that order, passed straight to the
 * constructor, and the result is returned typed as Any.
 */
package ru.renritec.videouploader.core.di

import analyticsmanager.AnalyticsManager2
import analyticstracker.AnalyticsTracker
import org.koin.core.scope.Scope
import parameters.InstanceParams
import ru.renritec.videouploader.core.analytics.main.UploadVideoAnalytics
import ru.renritec.videouploader.core.analytics.UploadVideoAnalyticsTracker

class UploadVideoAnalyticsSingleFactory : Function2<Scope, InstanceParams, Any> {
    override fun invoke(scope: Scope, params: InstanceParams): Any = UploadVideoAnalytics(
        scope.d(null, null, AnalyticsManager2::class),
        scope.d(null, null, AnalyticsTracker::class),
        scope.d(null, null, UploadVideoAnalyticsTracker::class),
    )
}
