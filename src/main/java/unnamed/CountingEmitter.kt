package unnamed

class CountingEmitter(
    private val counter: m2b,
    private val downstream: i25<Any?>,
    private val value: Any?
) : i25<Any?> {
    override suspend fun b(value: Any?) {
        // The counter is incremented before the comparison, so a counter starting at 0 sends even
        // the first value to the else branch.
        if (++counter.element < 1) {
            downstream.b(value)
        } else {
            lk9.n(downstream, value, this.value)
        }
    }
}
