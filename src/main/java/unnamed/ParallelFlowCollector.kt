/*
 * Collects the host's interaction flow through a StateChangeHandler, which gets three new
 * MutableInt counters local to this call and the host itself.
 */
package unnamed

class ParallelFlowCollector(private val owner: CollectorHost) {

    suspend operator fun invoke() {
        val activeCount = MutableInt()
        val completedCount = MutableInt()
        val queuedCount = MutableInt()

        owner.interactionSource.getSource().collect(
            StateChangeHandler(
                activeCount,
                completedCount,
                queuedCount,
                owner,
                1.toByte()
            )
        )
    }
}
