/*
 * Metric traces by name; traceName() returns the constant's trace string.
 */
package unnamed

enum class TraceMetric(private val traceName: String) {
    ADSDK_INIT_DURATION("adsdk_init_duration");

    fun traceName(): String = traceName
}
