/*
 * Wraps another FlowCollector2 and passes on only non-null values, so nulls are dropped.
 */
package unnamed

class FilteringCollector4(collector: FlowCollector2) : FlowCollector2 {

    val delegate: FlowCollector2 = collector

    override suspend fun emit(value: Any?) {
        if (value != null) {
            delegate.emit(value)
        }
    }
}
