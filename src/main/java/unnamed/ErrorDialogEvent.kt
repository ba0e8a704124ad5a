package unnamed

/**
 * One error-dialog request as errorDialogLambda sends it on AppLogger.channel: the dialog's
 * title, its message, and whether the message may be copied.
 */
data class ErrorDialogEvent(
    val title: String,
    val message: String,
    val canBeCopied: Boolean,
)
