package unnamed

class ContinueButtonFocusContinuation(private val continueBtnFocusRequester: CardStorage) {
    suspend fun run() {
        // Focus traversal is handed wholly to CardStorage with the stored requester.
        CardStorage.traverseFocusNodes(continueBtnFocusRequester)
    }
}
