/*
 * Resolves a dependency lazily from the started Koin container. An integer id picks a class, and
 * the container returns whatever is bound to that class.
 */
package unnamed

import kotlin.reflect.KClass
import ru.renritec.app.RtApp

/**
 * Resolves one of the TV application's dependencies from the dependency container; id selects
 * which.
 */
class AppDependency(private val app: RtApp, private val id: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Throws IllegalStateException when called before the container has been started.
        val container = checkNotNull(DependencyContext.container) { "Dependency container is not started" }
        return container.koin.get<Any>(typeOf(id))
    }

    /**
     * The ids are sparse: 2, 7, 9, 11 and 17 have no type and, like any id below 0 or above 20,
     * throw IllegalStateException through error().
     */
    private fun typeOf(id: Int): KClass<*> = when (id) {
        0 -> AdsProvider::class
        1 -> AnalyticsReporter::class
        3 -> AppPlayerController::class
        4 -> DownloadController::class
        5 -> AppEventBus::class
        6 -> RecommendationsUpdater::class
        8 -> InjectedChainHandler::class
        10 -> ListenerRegistry::class
        12 -> PermissionChecker::class
        13 -> AppScope::class
        14 -> ru.renritec.analytics.old.core.manager.AnalyticsManagerImpl::class
        15 -> RemoteConfigUpdates::class
        16 -> FeatureToggles::class
        18 -> SessionTracker::class
        19 -> NetworkMonitor::class
        20 -> CrashReporter::class
        else -> error("No dependency type is known for id $id")
    }
}
