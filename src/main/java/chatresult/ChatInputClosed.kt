// The stream chat input's results; written from their caller (StreamChatInputDialogFragment).
package chatresult

/** What the chat input dialog reports when it is closed. */
data object ChatInputClosed

/** Takes the chat input dialog's result. */
fun interface ChatInputResultListener {
    fun onResult(result: ChatInputClosed)
}
