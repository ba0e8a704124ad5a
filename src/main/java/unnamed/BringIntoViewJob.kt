package unnamed

class BringIntoViewJob(
    private val applyBringIntoViewRequester: ld1,
) {
    /**
     * Passes the stored requester to ld1.a; nothing else happens here.
     */
    suspend fun run() {
        ld1.a(applyBringIntoViewRequester)
    }
}
