package unnamed

class FocusRequestRunner2(
    private val focusRequester: CardStorage,
) {
    /**
     * Requests focus on the held requester when the coroutine runs.
     */
    suspend operator fun invoke() {
        CardStorage.requestFocus(focusRequester)
    }
}
