package unnamed

import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData

/** String values of the TV remote config, with the value used while none is set. */
enum class RemoteConfig(
    override val key: String,
    override val defaultValue: String,
) : FeatureData<String> {
    TVANDROID_RECOMMENDATION_FEED_PATH("TVANDROID_RECOMMENDATION_FEED_PATH", "v2/video/recommendation/main"),
}
