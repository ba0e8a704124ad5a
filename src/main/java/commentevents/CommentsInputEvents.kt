// Written from its caller (CommentsInputDialogFragment's onDismiss): the description's comment input dialog tells its
// host through these events.
package commentevents

/** An event of the comment input dialog. */
sealed interface CommentsInputEvent

/** The input dialog was closed (sent, dismissed or cancelled). */
data object CommentsInputClosed : CommentsInputEvent

/** Hands the input dialog's events to whoever holds the input. */
fun interface CommentsInputEventDispatcher {
    fun dispatch(event: CommentsInputEvent)
}
