/*
 * Reads the first mapped value from the preference data store and returns the StoredOption with
 * that id, or null when the value is null, zero or matches no entry.
 */
package unnamed

class FindByIdContinuation(
    private val repository: PreferenceRepository,
) {
    suspend fun invokeSuspend(): StoredOption? {
        val data = repository.dataStore.data
        val integer = Flows.firstValue(MappedFlow(data, 9.toByte())) as Int?
        return if (integer != null && integer != 0) {
            val intValue = integer
            var found: StoredOption? = null
            for (item in StoredOption.entries) {
                if (item.id == intValue) {
                    found = item
                    break
                }
            }
            found
        } else null
    }
}
