/*
 * Forwards a FilterState to the delegate when it is a DefaultProvider2, or a KeyedState whose key
 * equals key; other KeyedStates are dropped.
 */
package unnamed

class FilteringCollector2(
    val delegate: FlowCollector2,
    val key: String
) : FlowCollector2 {

    override suspend fun emit(value: Any?) {
        val matches = when (val state = value as FilterState) {
            is DefaultProvider2 -> true
            is KeyedState -> state.key == key
        }

        if (matches) {
            delegate.emit(value)
        }
    }
}
