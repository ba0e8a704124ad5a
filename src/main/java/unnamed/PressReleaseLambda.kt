package unnamed

class PressReleaseLambda(private val pressScope: PressScope) {
    /**
     * Delegates entirely to reset on the captured press scope.
     */
    suspend operator fun invoke() {
        pressScope.reset()
    }
}
