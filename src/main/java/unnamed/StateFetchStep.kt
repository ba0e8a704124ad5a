/*
 * Reads FLAG_KEY from the settings data store, passing false, into flagState.
 */
package unnamed

private suspend fun VisibilityOwner.StateFetchStep() {
    val state = flagState
    val store = settingsStore
    state.value = readPreference(store.dataStore.value, SettingsStore.FLAG_KEY, false)
}
