package unnamed

class ResetBackProgressCollector(
    private val predictiveBackProgress: g80,
) {
    /**
     * Always passes 0f, whatever the back progress value was before.
     */
    suspend fun collect() {
        predictiveBackProgress.a(0f)
    }
}
