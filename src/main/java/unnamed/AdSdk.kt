package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * The application's handle on the ad SDK. The config must be set before initialize(); start()
 * may only follow a successful initialize(). The callback in the config hears when the SDK has
 * started.
 */
class AdSdk(val dispatcher: CoroutineDispatcher) {

    var config: AdSdkConfig? = null

    var isInitialized: Boolean = false
        private set

    var isStarted: Boolean = false
        private set

    /** Work of the SDK runs in this scope, on the dispatcher given at construction. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher)

    fun initialize() {
        checkNotNull(config) { "AdSdk config is not set" }
        isInitialized = true
    }

    fun start() {
        check(isInitialized) { "AdSdk is not initialized" }
        isStarted = true
        config?.callback?.invoke()
    }
}
