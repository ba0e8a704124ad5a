package unnamed

class DownstreamEmitTask(
    private val downstream: i25
) : suspend (Any?) -> Unit {

    /**
     * Each value, null included, is passed downstream unchanged.
     */
    override suspend fun invoke(value: Any?) {
        downstream.b(value)
    }
}
