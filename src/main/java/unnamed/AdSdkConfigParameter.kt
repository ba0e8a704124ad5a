package unnamed

/**
 * One parameter of an ad SDK online-config feature: its code, the payload's type name and the
 * payload under the field of its type (string, int, float or bool; the others null). Written from
 * AdSdkConfigDto.Feature.Parameter.
 */
interface AdSdkConfigParameter {
    val code: String?
    val payloadType: String?
    val payloadString: String?
    val payloadInt: Int?
    val payloadFloat: Float?
    val payloadBool: Boolean?
}
