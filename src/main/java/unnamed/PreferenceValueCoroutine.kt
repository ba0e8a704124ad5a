package unnamed

/** Reads a single preference value asynchronously as a suspending function. */
private suspend fun PreferenceHost.preferenceValue(key: DataKey, defaultValue: Any?): Any? {
    // A missing snapshot or an absent key both yield defaultValue.
    return dataStore.data.readFirst()?.get(key) ?: defaultValue
}
