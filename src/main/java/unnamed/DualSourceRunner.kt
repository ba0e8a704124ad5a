/*
 * Picks a fraction in 0..1 from a primary source, then a fallback source, and refreshes both
 * sources one after the other.
 */
package unnamed

class DualSourceRunner(
    val primary: FractionSource,
    val fallback: FractionSource
) {

    /**
     * Out-of-range or null values are skipped: primary 1.4 with fallback 0.25 gives 0.25, and if
     * both are rejected the result is 1.0.
     */
    fun getClampedFraction(): Double =
        getClampedInRange(primary.currentValue())
            ?: getClampedInRange(fallback.currentValue())
            ?: 1.0

    private fun getClampedInRange(number: Number?): Double? =
        number?.toDouble()?.takeIf { it in 0.0..1.0 }

    suspend fun runInOrder() {
        // primary first
        primary.refresh()
        // fallback second
        fallback.refresh()
    }

}
