package unnamed

/** Values of the remote feature flags. */
interface FeatureToggles {
    fun flagValue(flag: FeatureFlag): Any
}
