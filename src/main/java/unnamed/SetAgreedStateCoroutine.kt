/*
 * Sends one notification-settings update, using API version 4, that sets both email and push
 * marketing consent to isAgreed.
 */
package unnamed

internal class SetAgreedStateCoroutine(
    private val client: OAuthApiClient,
    private val isAgreed: Boolean,
) {
    suspend fun run() {
        client.multipassApi.updateNotificationSettings(
            apiVer = 4,
            requestBody = PromoAgreement(
                emailMarketing = isAgreed,
                pushMarketing = isAgreed,
            )
        )
    }
}
