package unnamed

suspend fun FocusRequestLambda(
    focusRequester: v75
): Unit {
    // Hands the requester to v75.a and does nothing else.
    v75.a(focusRequester)
}
