package unnamed

class FocusRequestSuspendLambda(
    private val focusRequester: v75
) {

    suspend fun invokeSuspend() :  Unit {
        // Passes the held requester to v75.a and does nothing else.
        v75.a(focusRequester)
    }
}
