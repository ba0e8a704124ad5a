/*
 * Sends an unsubscribe request for the video through the authorized client.
 */
package unnamed

suspend fun videoSubscriptionSuspend(
    authorizedNetworkClient: AuthorizedNetworkClient,
    subscriptionUrl: String,
    videoId: String) {
    authorizedNetworkClient.client
        .unsubscribe(subscriptionUrl, videoId)
}
