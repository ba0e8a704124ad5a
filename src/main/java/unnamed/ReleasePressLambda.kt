package unnamed

internal class ReleasePressLambda(
    private val pressScope: PressScope,
) {
    suspend operator fun invoke() {
        // Cancels the press scope; nothing else is released here.
        pressScope.cancel()
    }
}
