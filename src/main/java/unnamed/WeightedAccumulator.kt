/*
 * Sums transformed values into total, which starts at zero.
 */
package unnamed

class WeightedAccumulator(val index: Int, val transform: suspend (Float) -> Float) {
    var total = 0f

    suspend fun accumulate(value: Float) {
        total += transform(value)
    }
}
