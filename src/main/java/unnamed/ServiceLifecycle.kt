package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * The lifecycle of a playback service, handed to its player as the component's lifecycle: created
 * with the service; the service sends ON_DESTROY to [registry] when it goes.
 */
class ServiceLifecycle : LifecycleOwner {
    val registry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = registry

    init {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }
}
