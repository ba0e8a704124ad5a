package unnamed

suspend fun requestFocusCoroutine2(focusRequester: FocusRequester) {
    // The focus request runs in whatever context the calling coroutine uses.
    focusRequester.requestFocus()
}
