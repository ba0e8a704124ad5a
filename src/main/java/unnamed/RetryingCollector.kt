/*
 * For each value, which must be a UsfValue or the cast throws, emits upstream the fraction the
 * retry policy computes from the fixed retry count and tag.
 */
package unnamed

class RetryingCollector(
    private val upstream: FlowCollector2,
    private val retryPolicy: ProgressManager,
    private val tag: String,
    private val retryCount: Int,
) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        val transform =
            value as UsfValue
        val result =
            retryPolicy.calculateFraction(retryCount, tag)
        upstream.emit(result)
    }
}
