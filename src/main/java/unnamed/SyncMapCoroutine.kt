/*
 * Loads params through a MapLoader and resolves the owner's event with them.
 */
package unnamed

class SyncMapCoroutine(private val owner: EventParamsReporter2) {
    suspend operator fun invoke() {
        this.owner.analytics.resolve(
            this.owner.event,
            this.owner.loadParams(MapLoader(this.owner, null))
        )
    }
}
