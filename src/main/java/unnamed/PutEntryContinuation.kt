package unnamed

internal suspend fun Preferences.putEntry(key: DataKey, value: Any?) {
    // Stores the value under the given key.
    this.set(key, value)
}
