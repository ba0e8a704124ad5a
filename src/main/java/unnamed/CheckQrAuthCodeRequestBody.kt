/*
 * Request body with a grant type, client id and device code, serialized under snake_case keys.
 */
package unnamed

data class CheckQrAuthCodeRequestBody(
    @SerializedKey("grant_type")
    val grantType: String,
    @SerializedKey("client_id")
    val clientId: String,
    @SerializedKey("device_code")
    val deviceCode: String,
)
