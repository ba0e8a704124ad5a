package ru.renritec.app.manager.analytics

import dagger.Lazy
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider
import ru.renritec.rutubecore.manager.auth.AuthManager

/**
 * The app's analytics manager as MainAppAnalyticsLogger, analyticsModule and
 * AuthorizationManagerInitializer use it: the old-core IAnalyticsManager (sendEvent) plus the
 * user id, the install id provider and the lazily fetched AuthManager.
 */
interface MainAppAnalyticsManager : IAnalyticsManager {

    val installationIdProvider: IInstallUUIDProvider

    val authorizationManagerLazy: Lazy<AuthManager>

    fun getRtId(): String
}
