package unnamed

/**
 * One feature of the ad SDK's online config as its serialized form (AdSdkConfigDto.Feature) hands
 * it out: its code, whether it is on (null when the key is absent) and its parameters. Written
 * from AdSdkConfigDto.
 */
interface AdSdkConfigFeature {
    val code: String?
    val enabled: Boolean?
    val parameters: List<AdSdkConfigParameter>?
}
