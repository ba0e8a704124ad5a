/*
 * Unwraps each emitted TextHolder and forwards its text to the delegate.
 */
package unnamed

class DelegatingStringFetcher(val delegate: FlowCollector2) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        delegate.emit((value as TextHolder).text) //!< Unwrap
    }
}
