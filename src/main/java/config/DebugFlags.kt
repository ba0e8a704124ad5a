package config

/**
 * Debug switches of the ad SDK's banner data source (written from its caller, which reads the flag once):
 * with the feature flags on, banner requests ask the ad server for its test features.
 */
object DebugFlags {
    @Volatile
    var enableFeatureFlags: Boolean = false
}
