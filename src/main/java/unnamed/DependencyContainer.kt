package unnamed

import org.koin.core.Koin
import org.koin.core.KoinApplication

/** The started dependency container (Koin). */
class DependencyContainer(val koinApplication: KoinApplication) {
    val koin: Koin
        get() = koinApplication.koin

    /** Creates the eager singletons of the declared modules. */
    fun initialize() {
        koinApplication.createEagerInstances()
    }
}
