/*
 * Unwraps each emitted map entry to its holder's config and forwards it, dropping null entries,
 * holders or configs.
 */
package unnamed

class EntryValueCollector(val delegate: FlowCollector2) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        val entry = value as Map.Entry<*, *>?
        val config = if (entry != null) (entry.value as ConfigHolder?)?.config else null
        if (config != null) {
            this.delegate.emit(config)
        }
    }
}
