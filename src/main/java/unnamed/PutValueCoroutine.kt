/*
 * Writes one value under one key in the storage's data store and returns what edit returns.
 */
package unnamed

internal class PutValueCoroutine constructor(
    private val storage: TypedStorage,
    private val key: DataKey,
    private val value: Any?,
) {
    suspend operator fun invoke(): Any? {
        return storage.dataStore.edit { preferences ->
            preferences[key] = value
        }
    }

}
