package unnamed

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Services that run in the background for the app's lifetime; start() launches each registered one. */
object BackgroundServices {
    @JvmField
    val services = CopyOnWriteArrayList<suspend (FeatureToggles) -> Unit>()

    @JvmStatic
    fun start(scope: CoroutineScope, featureToggles: FeatureToggles) {
        for (service in services) {
            scope.launch { service(featureToggles) }
        }
    }
}
