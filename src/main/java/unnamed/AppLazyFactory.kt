/*
 * Lazily resolves one of three base-application dependencies from the started Koin container by
 * integer id.
 */
package unnamed

import kotlin.reflect.KClass
import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.AndroidNetworkConnectivityProvider
import ru.renritec.rutubecore.application.RtApp

/** Resolves one of the base application's dependencies from the dependency container; id selects which. */
class AppLazyFactory(private val app: RtApp, private val id: Int) : () -> Any {

    override fun invoke(): Any {
        // Throws IllegalStateException if it is called before the container has started.
        val container = checkNotNull(DependencyContext.container) { "Dependency container is not started" }
        return container.koin.get<Any>(typeOf(id))
    }

    /**
     * Only ids 1 to 3 map to a type; 0 or any other id throws IllegalStateException through
     * error().
     */
    private fun typeOf(id: Int): KClass<*> = when (id) {
        1 -> AndroidNetworkConnectivityProvider::class
        2 -> DeviceInfoHolder::class
        3 -> LowMemoryReporter::class
        else -> error("No dependency type is known for id $id")
    }
}
