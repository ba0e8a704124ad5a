/*
 * Sends an options_request event with a null payload through the host's event sender.
 */
package unnamed

internal suspend inline fun sendOptionsRequest(host: RequestHost) {
    host.eventSender.send("options_request", null)
}
