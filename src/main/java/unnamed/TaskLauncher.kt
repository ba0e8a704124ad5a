/*
 * Collects the owner's actions with an OwnerCollector, suspending until collection ends.
 */
package unnamed

class TaskLauncher(
    private val owner: ActionHandler
) {
    suspend fun launch() {
        owner.actions.collect(
            OwnerCollector(
                owner,
                14.toByte()
            )
        )
    }
}
