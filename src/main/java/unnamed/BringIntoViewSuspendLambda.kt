package unnamed

class BringIntoViewSuspendLambda(
    private val bringIntoViewRequester: ld1
) {

    suspend fun invokeSuspend() {
        // Passes the held requester to ld1.a and does nothing else.
        ld1.a(bringIntoViewRequester)
    }
}
