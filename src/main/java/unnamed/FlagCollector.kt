/*
 * Loads the safe-mode flag from prefs into isSafeModeFlow, defaulting to true.
 */
package unnamed

private suspend fun SafeModeState.collectSafeMode() {
    isSafeModeFlow.value = readPreferenceOrDefault(owner.getPrefs(), SettingsStorage.SAFE_MODE_KEY, true)
}
