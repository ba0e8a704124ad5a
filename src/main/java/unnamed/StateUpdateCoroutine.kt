/*
 * Saves the selected value, ignoring any failure, then writes source.read() into state.
 */
package unnamed

internal suspend fun stateUpdateCoroutine(owner: SyncStateHolder) {
    try {
        owner.settings.storage.save((owner.state.value as SyncState).selected)
    } catch (e: Throwable) {
    }
    // Retries compareAndSet, calling read again each time, until no concurrent change lands
    // between the read and the write.
    while (true) {
        val stateFlow = owner.state
        val value = stateFlow.value
        if (stateFlow.compareAndSet(value, (value as SyncState).copy(saved = owner.source.read()))) {
            break
        }
    }
}
