package unnamed

private class CardFocusRequestJob(private val cardFocusRequester: FocusRequester) {
    suspend fun run() {
        // Defers by one frame before the focus call on cardFocusRequester.
        awaitFrame()
        FocusRequester.a(cardFocusRequester)
    }
}
