package unnamed

import java.util.concurrent.ConcurrentHashMap

/** Feature flag values; a flag no remote value has set is off. */
class DefaultFeatureToggles : FeatureToggles {
    private val values = ConcurrentHashMap<FeatureFlag, Any>()

    override fun flagValue(flag: FeatureFlag): Any = values[flag] ?: false

    fun set(flag: FeatureFlag, value: Any) {
        values[flag] = value
    }
}
