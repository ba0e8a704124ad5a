package searcherrors

/**
 * An error of the search suggestions: [Message] carries a text to show as it is, [Unknown] has
 * none and is shown with a generic text.
 */
sealed class SearchErrorEvent {
    data class Message(val message: String) : SearchErrorEvent()

    object Unknown : SearchErrorEvent()
}
