package unnamed

import org.koin.core.KoinApplication

/** A Koin application being set up; its container is what DependencyContext publishes. */
class DependencyApplication {
    val koinApplication: KoinApplication = KoinApplication.init()
    val container: DependencyContainer = DependencyContainer(koinApplication)
}
