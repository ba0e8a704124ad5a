package unnamed

class PressScopeReleaser(
    private val pressScope: PressScope
) {
    /**
     * Suspends until the press scope's release returns.
     */
    suspend fun release() {
        pressScope.release()
    }
}
