/*
 * Wraps the grant type, client id and device code in a request body and polls the multipass API
 * with it.
 */
package unnamed

class DeviceTokenRequest(
    private val client: OAuthApiClient,
    private val grantType: String,
    private val clientId: String,
    private val deviceCode: String
) {
    suspend fun invoke(): Any? {
        val api = client.multipassApi
        val requestBody = CheckQrAuthCodeRequestBody(grantType, clientId, deviceCode)
        return api.pollDeviceToken(3, requestBody)
    }
}
