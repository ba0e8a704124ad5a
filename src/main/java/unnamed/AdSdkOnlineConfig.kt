package unnamed

/**
 * The ad SDK's online config as its serialized form (AdSdkConfigDto) hands it out: the features it
 * lists, null when the key is absent. AdSdkConfigDto names it AdSdkConfig, a name the built SDK
 * configuration class (unnamed.AdSdkConfig, the SDK's start parameters) already holds. Written from
 * AdSdkConfigDto.
 */
interface AdSdkOnlineConfig {
    val features: List<AdSdkConfigFeature>?
}
