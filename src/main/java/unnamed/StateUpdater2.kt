/*
 * Sets isEnabled in the owner's UI state from the settings flag, which defaults to false. The copy
 * is retried whenever compareAndSet fails.
 */
package unnamed

class StateUpdater2(private val owner: SearchViewModel4) {

    suspend fun run() {
        val state = owner.uiState
        val source = owner.settings

        do {
            val current = state.getValue()
            val enabled = readPreference(source.store.value, SettingsStore.FLAG_KEY, false)
            val next = current.copy(isEnabled = enabled)
        } while (!state.compareAndSet(current, next))
    }
}
