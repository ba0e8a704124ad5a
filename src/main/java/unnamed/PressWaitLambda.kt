package unnamed

class PressWaitLambda(
    private val pressScope: PressScope,
) {

    /**
     * Suspends until the press is released.
     */
    suspend operator fun invoke() {
        pressScope.awaitRelease()
    }
}
