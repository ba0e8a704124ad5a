/*
 * Carries a device code, user code, verification address, polling interval and expiry read from
 * JSON; absent fields fall back to empty or zero.
 */
package unnamed

internal data class GetQrDataResponseModel(
    @JsonName("device_code")
    val deviceCode: String = "",
    @JsonName("user_code")
    val userCode: String = "",
    @JsonName("verification_uri")
    val verificationUrl: String = "",
    @JsonName("interval")
    val interval: Long = 0,
    @JsonName("expires_in")
    val expiresIn: Long = 0
)
