/*
 * Sends an error-dialog event with the title, message and copy flag to the logger's channel.
 */
package unnamed

internal suspend fun errorDialogLambda(title: String, message: String, canBeCopied: Boolean) {
    AppLogger.channel.send(ErrorDialogEvent(title, message, canBeCopied))
}
