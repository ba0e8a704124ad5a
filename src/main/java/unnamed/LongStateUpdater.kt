package unnamed

class LongStateUpdater(
    private val owner: LongStateHolder
) : suspend (Long) -> Unit {

    /**
     * The last successful compareAndSet wins, so a concurrent write may be overwritten.
     */
    override suspend fun invoke(l: Long) {
        val longValue = l
        val state = owner.state
        // Retry until the new value is stored atomically.
        do {
            val v = state.value
        } while (!state.compareAndSet(v, longValue))
    }
}
